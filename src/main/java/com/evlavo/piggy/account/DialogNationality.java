/*
 * Bottom dialog that lists countries grouped by first letter, with a letter grid from A to Z, and
 * saves the tapped country as the customer's nationality. onCreate wires the views, sizes the
 * window, builds the letters and then requests the countries through the activity's
 * ClearViewModel. The reply fills the RecyclerView. Tapping a letter scrolls to its first country,
 * and when scrolling stops the letter of the top row is highlighted. Tapping a country sends
 * modifyCustInfo with its shortCode. On success the dialog dismisses and posts that country to
 * selectLiveData.
 */
package com.evlavo.piggy.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ContextUtils;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 国籍选择底部弹窗
 */
public class DialogNationality extends Dialog {
    /**
     * Text shown in the current-nationality row; null or empty hides the row.
     */
    private String curNationality;
    /**
     * The checked flag of each item drives the grid highlight. The list is rebuilt by initState on
     * every onCreate.
     */
    private List<LetterItem> letters;
    /**
     * Stays null until the country reply arrives. The same list instance is handed to
     * CountryListAdapter, so the scroll and letter handlers index the rows shown.
     */
    private List<CountryEntity.CountrySubEntity> countries;
    /**
     * Created lazily in either initState or getSelectLiveData. A caller can therefore take it
     * before the dialog is shown, and the same instance is kept afterwards.
     */
    private MutableLiveData<CountryEntity.CountrySubEntity> selectLiveData;
    private GridView letterGrid;
    private RecyclerView countryList;
    private LetterAdapter letterAdapter;
    private RelativeLayout progressLayout;
    private RelativeLayout curNationalityLayout;
    private TextView curNationalityText;
    private ImageView closeButton;
    private AbsPiggyFrag fragment;

    public DialogNationality(Context context, AbsPiggyFrag absPiggyFrag, String curNationality) {
        super(context, R.style.pwdDialog);
        this.fragment = absPiggyFrag;
        this.curNationality = curNationality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nationality_view);
        // initViews must come first because the later steps use the views. initState must precede
        // initAdapters because LetterAdapter is built from letters.
        initViews();
        bindListeners();
        setupWindow();
        initState();
        initAdapters();
        observeCountries();
    }

    protected void initViews() {
        progressLayout = findViewById(R.id.lay_progress);
        letterGrid = findViewById(R.id.gridview);
        curNationalityLayout = findViewById(R.id.rl_cur_nationality);
        curNationalityText = findViewById(R.id.tv_cur_nationality);
        closeButton = findViewById(R.id.iv_close);
        countryList = findViewById(R.id.recycleView);
        // A transparent selector removes the grid's default press highlight, so only the checked
        // state of a LetterItem shows.
        letterGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        letterGrid.setOnItemClickListener(this::onLetterClick);
        countryList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Once the scroll state changes, the top visible row's firstPinyin picks the
                    // highlighted letter and every other letter is cleared. Example: with a "C"
                    // row at the top, only C is checked. If no letter matches, none stays checked.
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    String firstPinyin = countries.get(firstVisibleItemPosition).getFirstPinyin();
                    for (int i = 0; i < letters.size(); i++) {
                        letters.get(i).setChecked(false);
                        if (StrUtils.equals(firstPinyin, letters.get(i).getLetter())) {
                            letters.get(i).setChecked(true);
                        }
                    }
                    letterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The tapped letter is highlighted even before the countries have loaded. It then scans for
     * the first country with the same firstPinyin, relying on the list arriving grouped by letter.
     * With no match the list does not move.
     */
    private void onLetterClick(AdapterView<?> parent, View view, int position, long id) {
        clearLetterChecks();
        letters.get(position).setChecked(true);
        letterAdapter.notifyDataSetChanged();
        if (countries == null || countries.size() == 0) {
            return;
        }
        // 根据首字母滚动列表到对应位置
        for (int i = 0; i < countries.size(); i++) {
            if (StrUtils.equals(countries.get(i).getFirstPinyin(), letters.get(position).getLetter())) {
                scrollToCountry(i);
                return;
            }
        }
    }

    private void setupWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = SysUtils.getWidth(getContext());
        // The dialog takes 70% of the second value from SysUtils.getDisplay. Example: 2400 * 7 /
        // 10 = 1680. Multiplying before dividing keeps the integer result exact.
        lp.height = SysUtils.getDisplay(getContext())[1] * 7 / 10;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void initState() {
        if (selectLiveData == null) {
            selectLiveData = new MutableLiveData<>();
        }
        letters = loadLetters();
        // The first letter, A, starts out checked.
        letters.get(0).setChecked(true);
    }

    private void initAdapters() {
        if (TextUtils.isEmpty(curNationality)) {
            curNationalityLayout.setVisibility(View.GONE);
        } else {
            curNationalityLayout.setVisibility(TextUtils.isEmpty(curNationality) ? View.GONE : View.VISIBLE);
            curNationalityText.setText(curNationality);
        }
        letterAdapter = new LetterAdapter(getContext(), letters);
        letterGrid.setAdapter(letterAdapter);
        // A LinearLayoutManager is required, because scrollToCountry and the scroll listener cast
        // to it.
        countryList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void observeCountries() {
        // The ViewModel is scoped to the activity found from the dialog's context. If it cannot be
        // obtained, no request is made and the country list stays empty.
        ClearViewModel viewModel = ViewModelUtils.getViewModelForActivity(ContextUtils.findActivityFromContext(getContext()),
                ClearViewModel.class);
        if (viewModel == null) {
            return;
        }
        viewModel.observeLater(AccountApi.fetchCountries()).observe(this::onCountriesLoaded);
    }

    /**
     * A null result is only logged. A missing entity, body or dataList leaves the list as it was.
     * Otherwise a new adapter replaces any earlier one.
     */
    private void onCountriesLoaded(ReqResult result) {
        if (result == null) {
            LogUtils.d("Nationality", "result from getCountry is null");
            return;
        }
        CountryEntity countryEntity = ((CountryEntity) result.mData);
        if (countryEntity == null || countryEntity.getBody() == null || countryEntity.getBody().getDataList() == null) {
            return;
        }
        countries = countryEntity.getBody().getDataList();
        countryAdapter = new CountryListAdapter(getContext(), countries);
        countryList.setAdapter(countryAdapter);
    }

    /**
     * 清除字母选中状态
     */
    private void clearLetterChecks() {
        for (LetterItem letter : letters) {
            letter.setChecked(false);
        }
    }

    /**
     * Replaced on each successful country reply.
     */
    private CountryListAdapter countryAdapter;

    public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> {
        Context context;
        List<CountryEntity.CountrySubEntity> countries;

        public CountryListAdapter(Context context, List<CountryEntity.CountrySubEntity> countries) {
            this.context = context;
            this.countries = countries;
        }

        @Override
        public CountryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_nationality_country_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CountryListAdapter.ViewHolder holder, int position) {
            // A letter header is shown on row 0 and on any row whose firstPinyin differs from the
            // row above it. Example: rows A, A, B show headers on rows 0 and 2 only.
            holder.nameText.setText(countries.get(position).getChineseName());
            if (position == 0) {
                holder.indexText.setVisibility(View.VISIBLE);
                holder.indexText.setText(countries.get(position).getFirstPinyin());
            } else {
                if (StrUtils.equals(countries.get(position).getFirstPinyin(), countries.get(position - 1).getFirstPinyin())) {
                    holder.indexText.setVisibility(View.GONE);
                } else {
                    holder.indexText.setVisibility(View.VISIBLE);
                    holder.indexText.setText(countries.get(position).getFirstPinyin());
                }
            }
            // The position is captured at bind time and indexes this adapter's countries list.
            holder.itemView.setOnClickListener(v -> onCountryClick(position, v));
        }

        /**
         * Sends the customer number from UserHelper with a null vocation and the country's
         * shortCode as nationality. The reply is handled in onCountryUpdated.
         */
        private void onCountryClick(int position, View view) {
            notifyDataSetChanged();
            CountryEntity.CountrySubEntity selectedCountry = countries.get(position);
            ClearViewModel viewModel = ViewModelUtils.getViewModelForActivity(ContextUtils.findActivityFromContext(getContext()),
                    ClearViewModel.class);
            if (viewModel == null) {
                return;
            }
            viewModel.observeLater(AccountApi.modifyCustInfo(UserHelper.getCustNo(), null, selectedCountry.getShortCode()))
                    .observe(result -> onCountryUpdated(selectedCountry, result));
        }

        /**
         * Only a reply whose updateState is "1" dismisses the dialog and posts the country. A null
         * result, null data or any other state leaves the dialog open and posts nothing.
         */
        private void onCountryUpdated(CountryEntity.CountrySubEntity selectedCountry, ReqResult result) {
            if (result == null || result.mData == null) {
                return;
            }
            boolean success = ((ModifyCustInfoEntity) result.mData).isSuccess();
            if (success) {
                dismiss();
                selectLiveData.postValue(selectedCountry);
            }
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private TextView indexText;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name);
                indexText = itemView.findViewById(R.id.tv_char_index);
            }
        }
    }

    /**
     * An offset of 0 puts the target row at the top of the list, which the scroll listener then
     * reads back as the first visible item.
     */
    private void scrollToCountry(int i) {
        ((LinearLayoutManager) countryList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
    }

    /**
     * 首字母索引适配器
     */
    public class LetterAdapter extends AbsAdp<LetterItem> {
        /**
         * Kept alongside the base class's inflater mLf, which inflates the grid cells.
         */
        Context context;

        public LetterAdapter(Context context, List<LetterItem> data) {
            super(context, data);
            this.context = context;
        }

        @Override
        protected View getViewFromXml(int position, ViewGroup parent) {
            return mLf.inflate(R.layout.dialog_nationality_letter_grid_item, null);
        }

        @Override
        protected AbsViewHolder<LetterItem> getViewHolder() {
            return new LetterViewHolder();
        }

        /**
         * 首字母索引ViewHolder
         */
        class LetterViewHolder extends AbsViewHolder {
            TextView nameText;
            View underLine;

            @Override
            protected void initData(Object data, boolean reused) {
                bindLetter((LetterItem) data, reused);
            }

            @Override
            protected void initView(View convertView, int position) {
                nameText = convertView.findViewById(R.id.name);
                underLine = convertView.findViewById(R.id.down_line);
            }

            /**
             * 设置字母选择状态
             */
            protected void bindLetter(final LetterItem item, boolean reused) {
                // A checked letter is drawn in #5a6efa with its underline shown. Others use
                // #2a3050, and their underline is INVISIBLE rather than GONE, so every cell keeps
                // the same height.
                nameText.setTextColor(item.isChecked() ? Color.parseColor("#5a6efa") : Color.parseColor("#2a3050"));
                nameText.setText(item.getLetter());
                underLine.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Parses a fixed JSON array of 26 single-letter objects into LetterItem instances with Gson.
     * Each call returns a new list with nothing checked.
     */
    private List<LetterItem> loadLetters() {
        Gson gson = new Gson();
        String lettersJson = "[\n" +
                "{\"letter\":\"A\"},\n" +
                "{\"letter\":\"B\"},\n" +
                "{\"letter\":\"C\"},\n" +
                "{\"letter\":\"D\"},\n" +
                "{\"letter\":\"E\"},\n" +
                "{\"letter\":\"F\"},\n" +
                "{\"letter\":\"G\"},\n" +
                "{\"letter\":\"H\"},\n" +
                "{\"letter\":\"I\"},\n" +
                "{\"letter\":\"J\"},\n" +
                "{\"letter\":\"K\"},\n" +
                "{\"letter\":\"L\"},\n" +
                "{\"letter\":\"M\"},\n" +
                "{\"letter\":\"N\"},\n" +
                "{\"letter\":\"O\"},\n" +
                "{\"letter\":\"P\"},\n" +
                "{\"letter\":\"Q\"},\n" +
                "{\"letter\":\"R\"},\n" +
                "{\"letter\":\"S\"},\n" +
                "{\"letter\":\"T\"},\n" +
                "{\"letter\":\"U\"},\n" +
                "{\"letter\":\"V\"},\n" +
                "{\"letter\":\"W\"},\n" +
                "{\"letter\":\"X\"},\n" +
                "{\"letter\":\"Y\"},\n" +
                "{\"letter\":\"Z\"}\n" +
                "]";
        return gson.fromJson(lettersJson, new TypeToken<List<LetterItem>>() {
        }.getType());
    }

    /**
     * 获取 LiveData，用于监听选择结果
     */
    public MutableLiveData<CountryEntity.CountrySubEntity> getSelectLiveData() {
        // Lazy creation here lets a caller observe before onCreate runs; initState then reuses
        // this instance.
        if (selectLiveData == null) {
            selectLiveData = new MutableLiveData<>();
        }
        return selectLiveData;
    }
}
