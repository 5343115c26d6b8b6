/*
 * Makes a ListView report the full height of all its rows so that it can sit inside a scrolling
 * parent.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * @description:以下代码实现了在ScrollView中使用ListView
 */
public class InScrollListView extends ListView {

    public InScrollListView(Context context) {
        super(context);
    }

    public InScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure( int widthMeasureSpec,  int heightMeasureSpec) {
        // 这句代码很重要，意思是ListView的高度给非常大,
        // 使你可以看到ScrollView中整个ListView
        int HEIGHT = Integer.MAX_VALUE >> 2;
        // AT_MOST with this bound lets ListView measure every row and take their total as its
        // height.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST)
        );
    }
}
