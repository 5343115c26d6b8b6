/*
 * Lets the user pick a day of the month from a bottom list of days 1 to 28, with a check icon on
 * the previously chosen day. The constructor parses that day from a label string. A tap reports
 * condition "2" and a label built from PlanCycleDialog.MONTH_LABEL, the day and "日" through
 * OnDateSelectListener, then closes the dialog.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;

import evlavo.android.piggy.R;

public class MonthDayPickDialog extends Dialog {

    private ListView listView;
    private Context context;
    private int selectedDay;
    private OnDateSelectListener listener;

    public MonthDayPickDialog(Context context, String dataSelected, OnDateSelectListener listener) {
        super(context, R.style.uMengDialog);
        this.context = context;
        this.selectedDay = parseSelectedDay(dataSelected);
        this.listener = listener;
    }

    /**
     * Keeps the text between the first two characters and the last one and parses it as the day. A
     * string without MONTH_LABEL gives -1, which matches no row; a non-numeric remainder throws
     * NumberFormatException out of the constructor.
     */
    private int parseSelectedDay(String dataSelected) {
        if (!StrUtils.isEmpty(dataSelected) && dataSelected.contains(PlanCycleDialog.MONTH_LABEL)) {
            String temp = dataSelected.substring(2, dataSelected.length() - 1);
            return Integer.parseInt(temp);
        }

        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_each_data_pick);
        // The width is the full value from SysUtils.getWidth, and the height is 30 percent of the
        // second value from SysUtils.getDisplay.
        getWindow().setLayout((int)(SysUtils.getWidth(context)*1.0F), (int)(SysUtils.getDisplay(context)[1]*0.3F));
        listView = (ListView) findViewById(R.id.lvDay);
        final DayListAdapter adapter = new DayListAdapter(selectedDay);
        listView.setAdapter(adapter);
        // Scrolls to the selected day's row; the row index is the day minus one.
        listView.setSelection(selectedDay-1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is day 1, so a tap on position 4 reports day 5.
            listener.onDateSelected("2",PlanCycleDialog.MONTH_LABEL+(position+1)+"日");
                MonthDayPickDialog.this.dismiss();
            }
        });

        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(false);
    }

    class DayViewHolder{
        private TextView dayText;
        private ImageView checkIcon;
    }

    class DayListAdapter extends BaseAdapter{
        int selectedDay;
        public DayListAdapter(int day){
            this.selectedDay = day;
        }
        @Override
        public int getCount() {
            // There are 28 rows, days 1 to 28, each of which exists in every month.
            return 28;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is made on each call but kept only when a new row view is inflated;
            // recycled views return the holder stored in their tag.
            DayViewHolder holder = new DayViewHolder();
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_day_slt,null);
                holder.dayText = (TextView) convertView.findViewById(R.id.tvDaySlt);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
                convertView.setTag(holder);
            }else {
                holder = (DayViewHolder) convertView.getTag();
            }
            int currentDay = position+1;
            holder.dayText.setText("每月"+currentDay+"日");
            if (selectedDay == currentDay) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * DatePickDialog shares this callback; the condition tells the receiver which dialog produced
     * the date string, "1" from DatePickDialog and "2" from this one.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String condition, String date);
    }
}
