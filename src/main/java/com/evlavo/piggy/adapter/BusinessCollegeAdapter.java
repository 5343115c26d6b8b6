/*
 * Supplies image pages to a cyclic ViewPager through CyclePageAdp. This class builds one page per
 * college, loads its picture, and opens its link through PushDispatcher when the picture is
 * tapped. The page count comes from getRealCount.
 */
package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evlavo.datalib.entity.label.home.HomebusinessCollege;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 首页商学院 循环滚动的图片页，点击打开对应的链接
 */
public class BusinessCollegeAdapter extends CyclePageAdp {

    private final Context mContext;
    private final ViewPager mViewPager;
    private List<HomebusinessCollege> mColleges;

    public BusinessCollegeAdapter(Context context, List<HomebusinessCollege> colleges, ViewPager viewPager) {
        super(context);
        mContext = context;
        mColleges = colleges;
        mViewPager = viewPager;
    }

    public void setData(List<HomebusinessCollege> colleges) {
        // Replaces the list reference without copying it. notifyDataSetChanged lets the pager
        // recount its pages from getRealCount.
        mColleges = colleges;
        notifyDataSetChanged();
    }

    /** 页面序号对应的数据序号 */
    public int getDataPosition(int position) {
        // Uses the base class's mapping, so a caller can turn the pager's current item into an
        // index into the colleges list.
        return toRealPosition(position);
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages rather than throwing.
        return mColleges == null ? 0 : mColleges.size();
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        // Indexes the list directly, so position here must already be a data index below
        // getRealCount().
        final HomebusinessCollege college = mColleges.get(position);
        View root = LayoutInflater.from(mContext).inflate(R.layout.frag_pager_adv, container, false);
        ImageView image = root.findViewById(R.id.home_iv_adv);
        // The progress bar from the shared layout is hidden at once; the page does not wait for
        // the image to load.
        root.findViewById(R.id.home_pb_adv).setVisibility(View.GONE);
        ImageLoadHelper.loadImage(college.picUrl, image);
        image.setOnClickListener(v -> {
            // Taps that come too soon after another, or on a college without a link, do nothing.
            if (!SysUtils.isFastClick() && !StrUtils.isEmpty(college.urlLink)) {
                new PushDispatcher(mContext, null).dispatchUrlOrCmd(college.urlLink, null, false);
            }
        });
        // The page is attached here. destroyItem removes this same root view, which
        // isViewFromObject matches by identity.
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
