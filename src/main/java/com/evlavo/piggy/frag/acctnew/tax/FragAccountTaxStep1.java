/*
 * Collects the first step of a tax-residency form: name, place of residence, detailed address,
 * birthplace and tax country. The results go into a CrsInfo inside the UserCertInfo passed in, and
 * then go on to FragAccountTaxStep2. Domestic and foreign residence are held apart by addressMode,
 * and the picked mode decides which fields are shown and given to FormValidator. Name and address
 * fields are converted to pinyin and filtered as the user types. Places are picked through
 * selector screens launched with request codes, and the results come back in onActivityResult.
 * Those selectors open only after the presenter has delivered country and province data through
 * setCountryCityData.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.datalib.entity.crs.CityEntity;
import com.evlavo.datalib.entity.crs.CountryEntity;
import com.evlavo.datalib.entity.crs.CrsCountry;
import com.evlavo.datalib.entity.crs.CrsInfo;
import com.evlavo.datalib.entity.crs.CrsProvCity;
import com.evlavo.datalib.entity.crs.ProvinceEntity;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.libindexbar.PinyinUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.base.BasePresenter;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.ActivityStack;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FragAccountTaxStep1 extends AbsPiggyFrag implements CountryCityView<CountryCityPresenter> {
    /**
     * Request codes for IntentLauncher, matched in onActivityResult; the step-two code is checked
     * first, and the other three share the parsing of the picked place.
     */
    private static final int REQUEST_STEP2 = 0xC8;// 下一步
    private static final int REQUEST_PROVINCE = 0xC9;// 居住地址省
    private static final int REQUEST_BIRTH_ADDRESS = 0xCA;// 出生地址
    private static final int REQUEST_TAX_COUNTRY = 0xCB;// 税务居民国
    /**
     * CHINA_NAME prefixes the text shown for a domestic pick; CHINA_CODE is written into crsInfo
     * as the country code for every domestic residence or birthplace.
     */
    private static final String CHINA_NAME = "中国";
    private static final String CHINA_CODE = "CN";

    @BindView(R.id.tv_submit)
    TextView mTvsubmit;

    @BindView(R.id.et_tax_firstname)
    EditText mEtFirstName;// 名
    @BindView(R.id.et_tax_secname)
    EditText mEtSecName;// 姓

    @BindView(R.id.tv_live_adress_province)
    TextView mTvDetailsLiveProvince;// 居住国家、省、市
    @BindView(R.id.et_detail_adress_zh)
    ClearableEdittext mEtDetailsAddZH;// 详细住址-中文
    @BindView(R.id.et_detail_adress_en)
    ClearableEdittext mEtDetailsAddEN;// 详细住址-拼音
    @BindView(R.id.et_live_adress_foreigncity)
    ClearableEdittext mEtDetailsLiveForeigncity;// 居住地国外城市名称

    @BindView(R.id.tv_birthday_address)
    TextView mTvBirthdayAdd;// 出生地

    @BindView(R.id.tv_tax_country)
    TextView mTvTaxCountry;// 税务居民国

    /**
     * Set through setPresenter; parseArgment asks it for data only if it is already non-null.
     */
    private CountryCityPresenter presenter;
    // 获取客户信息
    private UserCertInfo userCertInfo = new UserCertInfo();
    // 税收居民信息
    private CrsInfo crsInfo;
    // 省市接口
    private CrsCountry selectedCountry;
    /**
     * Filled together by setCountryCityData; openCitySelector refuses to open until both are
     * non-null, openCountrySelector until selectedCountry is.
     */
    private CrsProvCity selectedProvCity;
    // 居住国家、省、市
    private String liveProvinceText = "";
    // 详细住址(Address lived in)-中文
    private String chineseAddress="";
    // 详细住址(Address lived in)-拼音
    private String englishAddress="";
    // 出生地
    private String birthAddressText="";
    // 判断是否国内
    private int addressMode = 0; // 0 国内 1 国外
    // 姓名拆解
    private String firstName;
    /**
     * firstName and secondName keep the full trimmed names while a long name is shown cut to ten
     * characters plus "..."; focus restores them and submitForm falls back to them.
     */
    private String secondName;
    /**
     * Full foreign city name, kept while the field shows a cut form of more than twelve
     * characters; cleared when validateEnglishInput rejects it.
     */
    private String foreignCity = "";
    // 表单验证
    private FormValidator formValidator;

    @Override
    protected void stepAllViews(View v, Bundle savedData) {

        // 按钮置灰显示
        mTvsubmit.setEnabled(false);
        // The submit button starts disabled and is handed to FormValidator with the seven required
        // fields; onActivityResult later swaps rules when the residence mode changes.
        formValidator = new FormValidator(mTvsubmit).addRule(new FormValidator.FieldRule(0, mEtFirstName))
                .addRule(new FormValidator.FieldRule(0, mEtSecName))
                .addRule(new FormValidator.FieldRule(0, mTvDetailsLiveProvince))
                .addRule(new FormValidator.FieldRule(0, mEtDetailsAddZH))
                .addRule(new FormValidator.FieldRule(0, mEtDetailsAddEN))
                .addRule(new FormValidator.FieldRule(0, mTvBirthdayAdd))
                .addRule(new FormValidator.FieldRule(0, mTvTaxCountry));

        // 汉字转拼音
        mEtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Any GB2312 text typed into the name is replaced by its pinyin. The cursor is
                // then moved to the end so typing continues after the replaced text.
                if (StrUtils.hasGB2312(str)) {
                    String text = PinyinUtils.getPinyin(str);
                    mEtFirstName.setText(text);
                    mEtFirstName.setSelection(mEtFirstName.getText().toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtSecName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (StrUtils.hasGB2312(str)) {
                    String text = PinyinUtils.getPinyin(str);
                    mEtSecName.setText(text);
                    mEtSecName.setSelection(mEtSecName.getText().toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 输入过滤
        setupEnglishAddressInput(mEtDetailsAddEN);
        // The Chinese watcher rewrites the English field on every change, so the English filter
        // also runs on each generated pinyin string.
        setupChineseAddressInput(mEtDetailsAddZH);
        setupForeignCityInput(mEtDetailsLiveForeigncity);
        // 未选择居住地前，详细地址不可编辑
        setAddressFieldsFocusable(false);
        setupAddressClickGuard(mEtDetailsAddZH);
        setupAddressClickGuard(mEtDetailsAddEN);
        // 设置焦点事件
        setupFocusListeners();
        ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
        // Built with this view; the presenter comes back to the fragment through setPresenter.
        new CountryCityPresenter(this);
        // 缓存
        ActivityStack.getInstance().push(getActivity());
    }

    @Override
    protected void parseArgment(Bundle data) {
        if (data != null) {
            // Assumes the caller put a UserCertInfo under "IT_ENTITY"; a missing CrsInfo is
            // replaced by an empty one so later setters have a target.
            userCertInfo = data.getParcelable("IT_ENTITY");
            crsInfo = userCertInfo.getCrsInfo();
            if (crsInfo == null) {
                crsInfo = new CrsInfo();
            }
            chineseAddress = userCertInfo.getUserAddress();
        }
        // 居住地址
        mEtDetailsAddZH.setText(chineseAddress);
        if (!StrUtils.isEmpty(chineseAddress)) {
            // Pre-fills the pinyin address from the stored Chinese address, with words joined by
            // single spaces.
            mEtDetailsAddEN.setText(PinyinUtils.getPinyinWithSeparator(chineseAddress, " "));
        }
        // 访问基础数据
        if (presenter != null) {
            presenter.requestData();
        }
    }

    /**
     * 居住地址输入过滤
     *
     * @param et
     */
    public void setupEnglishAddressInput(final ClearableEdittext et) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change scans the whole text. The first character outside the allowed set
                // (letters, digits, whitespace and a few punctuation marks) shows a toast and
                // removes the field's last character. The setText re-fires this watcher, so
                // scanning repeats on the shorter text until nothing is rejected.
                char[] chars = s.toString().toCharArray();
                String regex = "[^(a-zA-Z|0-9|\\s|,|.|/|\\-|\\\\)]";
                for (int i = 0; i < chars.length; i++) {
                    String chara = new String(String.valueOf(chars[i]));
                    if (Pattern.compile(regex).matcher(chara).matches()) {
                        showToast("请使用英文或拼音进行填写");
                        if (et.getText().toString().length() > 0) {
                            et.setText(et.getText().toString().substring(0, et.getText().toString().length() - 1));
                            et.setSelection(et.getText().toString().length());
                        }
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the trimmed text is non-empty.
                if (StrUtils.isEmpty(et.getText().toString().trim())) {
                    et.setVisableBtn(false);
                } else {
                    et.setVisableBtn(true);

                }
            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFoucus) {
                if (!hasFoucus) {
                    // On losing focus, text holding no ASCII letter is cleared by
                    // validateEnglishInput.
                    validateEnglishInput((EditText) et);
                }
                et.setCursorVisible(hasFoucus);
            }
        });
    }

    /**
     * 国外城市名称输入过滤
     *
     * @param et
     */
    public void setupForeignCityInput(final ClearableEdittext et) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter as the English address but without digits, and the text is trimmed
                // before scanning. The trailing character is dropped only when the field is
                // non-empty.
                char[] chars = s.toString().trim().toCharArray();
                String regex = "[^(a-zA-Z|\\s|,|.|/|\\-|\\\\)]";
                for (int i = 0; i < chars.length; i++) {
                    String chara = new String(String.valueOf(chars[i]));
                    if (Pattern.compile(regex).matcher(chara).matches()) {
                        showToast("请输入英文城市名称");
                        if (et.getText().toString().length() > 0) {
                            et.setText(et.getText().toString().substring(0, et.getText().toString().length() - 1));
                            et.setSelection(et.getText().toString().length());
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StrUtils.isEmpty(et.getText().toString().trim())) {
                    // The detailed address fields can be edited only while a foreign city name is
                    // present, so clearing the city locks them again.
                    setAddressFieldsFocusable(false);
                    et.setVisableBtn(false);
                } else {
                    setAddressFieldsFocusable(true);
                    et.setVisableBtn(true);
                }

            }
        });

    }

    /**
     * 地址点击限制
     *
     * @param et
     */
    private void setupAddressClickGuard(final ClearableEdittext et) {
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In domestic mode only the residence text must be set. In foreign mode (1) the
                // foreign city must also be non-empty before the tapped field takes focus.
                if (addressMode == 0 && StrUtils.isEmpty(mTvDetailsLiveProvince.getText().toString())) {
                    showToast("请先输入国家和城市信息");
                } else if (addressMode == 1 && (StrUtils.isEmpty(mTvDetailsLiveProvince.getText().toString()) || StrUtils.isEmpty(mEtDetailsLiveForeigncity.getText()
                        .toString()))) {
                    showToast("请先输入国家和城市信息");
                } else {
                    et.requestFocus();
                }
            }
        });
    }

    /**
     * 地址输入显示控制
     *
     * @param focusable
     */
    private void setAddressFieldsFocusable(boolean focusable) {
        // Both focusable flags are set together, so the fields accept neither keyboard nor touch
        // focus until unlocked.
        mEtDetailsAddZH.setFocusable(focusable);
        mEtDetailsAddZH.setFocusableInTouchMode(focusable);
        mEtDetailsAddEN.setFocusable(focusable);
        mEtDetailsAddEN.setFocusableInTouchMode(focusable);
    }

    private void setupFocusListeners() {
        // 国外城市名称
        mEtDetailsLiveForeigncity.setmListen(new ClearableEdittext.FocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus, View view) {
                // On focus the full stored city replaces any "..." form, and the address cursors
                // are hidden. On blur the city is saved, validated and, above twelve characters,
                // shown cut: "SanFranciscoBay" displays as "SanFrancisco...".
                if (hasFocus) {
                    if (!StrUtils.isEmpty(foreignCity)) {
                        mEtDetailsLiveForeigncity.setText(foreignCity);
                        mEtDetailsLiveForeigncity.setSelection(foreignCity.length());
                    }
                    mEtDetailsAddZH.setCursorVisible(false);
                    mEtDetailsAddEN.setCursorVisible(false);
                } else {
                    foreignCity = mEtDetailsLiveForeigncity.getText().toString().trim();
                    // A rejected city also relocks the address fields, because they depend on a
                    // valid city in foreign mode.
                    boolean hasError = validateEnglishInput((EditText) mEtDetailsLiveForeigncity);
                    if (hasError) {
                        foreignCity = "";
                        setAddressFieldsFocusable(false);
                    }
                    if (foreignCity.length() > 12) {
                        mEtDetailsLiveForeigncity.setText(foreignCity.substring(0, 12) + "...");
                    }
                }
            }
        });

        // 姓名监听
        mEtFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same show-full / show-cut cycle for the first name at ten characters:
                // "Zhangsanfengxx" is stored whole but shown as "Zhangsanfe..." while unfocused.
                if (hasFocus) {
                    if (!StrUtils.isEmpty(firstName)) {
                        mEtFirstName.setText(firstName);
                        mEtFirstName.setSelection(firstName.length());
                    }
                    mEtDetailsAddZH.setCursorVisible(false);
                    mEtDetailsAddEN.setCursorVisible(false);
                } else {
                    firstName = mEtFirstName.getText().toString().trim();
                    if (firstName.length() > 10) {
                        mEtFirstName.setText(firstName.substring(0, 10) + "...");
                    }
                }
            }
        });
        mEtSecName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Mirrors the first-name listener for the second name, with the same ten-character
                // cut.
                if (hasFocus) {
                    if (!StrUtils.isEmpty(secondName)) {
                        mEtSecName.setText(secondName);
                        mEtSecName.setSelection(secondName.length());
                    }
                    mEtDetailsAddZH.setCursorVisible(false);
                    mEtDetailsAddEN.setCursorVisible(false);
                } else {
                    secondName = mEtSecName.getText().toString().trim();
                    if (secondName.length() > 10) {
                        mEtSecName.setText(secondName.substring(0, 10) + "...");
                    }
                }
            }
        });
    }

    /**
     * 中文地址输入
     */
    private void setupChineseAddressInput(final ClearableEdittext et) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 中文地址同步转为拼音地址
                String address = s.toString();
                String pinyin = PinyinUtils.getPinyinWithSeparator(address, " ");
                mEtDetailsAddEN.setText(pinyin);

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StrUtils.isEmpty(et.getText().toString().trim())) {
                    et.setVisableBtn(false);
                } else {
                    et.setVisableBtn(true);
                }

            }
        });

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFoucus) {
                // Only the cursor tracks focus here; the Chinese field has no content validation
                // on blur.
                et.setCursorVisible(hasFoucus);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Step two's OK result is passed straight back to this screen's caller with its extras;
        // any other result from step two is ignored.
        if (requestCode == REQUEST_STEP2) {
            if (resultCode == Activity.RESULT_OK) {
                IntentLauncher.finishOk(this, IntentLauncher.extrasOf(intent));
            }
        } else if (intent != null) {
            // IT_TYPE defaults to 0, meaning a domestic pick with province and city extras; any
            // other value expects a country. A pick missing its parcels is dropped before any
            // field changes.
            int type = intent.getIntExtra("IT_TYPE", 0);
            CountryEntity country = null;
            ProvinceEntity provinceData = null;
            CityEntity cityData = null;
            if (type == 0) {
                provinceData = intent.getParcelableExtra("province");
                cityData = intent.getParcelableExtra("city");
                if (cityData == null || provinceData == null) {
                    return;
                }
            } else {
                country = intent.getParcelableExtra("country");
                if (country == null) {
                    return;
                }
            }
            if (requestCode == REQUEST_PROVINCE) {
                // Rules and visibility are swapped only when the mode actually changes, because
                // addressMode is updated only after this comparison, at the end of the branch.
                if (addressMode != type) {
                    if (type == 0) {
                        // 输入中文时
                        formValidator.addRule(new FormValidator.FieldRule(0, mEtDetailsAddZH));
                        formValidator.removeRule(new FormValidator.FieldRule(0, mEtDetailsLiveForeigncity));
                        mEtDetailsLiveForeigncity.setVisibility(View.GONE);
                        mTvDetailsLiveProvince.setHint("国家、省、市");
                    } else {
                        // 输入英文时
                        formValidator.removeRule(new FormValidator.FieldRule(0, mEtDetailsAddZH))
                                .addRule(new FormValidator.FieldRule(0, mEtDetailsAddEN));
                        formValidator.addRule(new FormValidator.FieldRule(0, mEtDetailsLiveForeigncity));
                        mEtDetailsLiveForeigncity.setVisibility(View.VISIBLE);
                        mTvDetailsLiveProvince.setHint("国家");
                    }
                }
                if (type == 0) {
                    // Shown as the country, province and city names separated by spaces; crsInfo
                    // stores the matching codes, and the address fields unlock at once.
                    liveProvinceText = CHINA_NAME + " " + provinceData.getProName() + " " + cityData.getCityName();
                    mTvDetailsLiveProvince.setText(liveProvinceText);
                    crsInfo.setIndiTaxChinCountry(CHINA_CODE);
                    crsInfo.setIndiTaxChinProvince(provinceData.getProCode());
                    crsInfo.setIndiTaxChinCity(cityData.getCityCode());
                    setAddressFieldsFocusable(true);
                } else {
                    liveProvinceText = country.getName();
                    mTvDetailsLiveProvince.setText(liveProvinceText);
                    crsInfo.setIndiTaxForeigCountry(country.getCode());
                    // 如国家城市已填时
                    if (!StrUtils.isEmpty(mEtDetailsLiveForeigncity.getText().toString().trim())) {
                        setAddressFieldsFocusable(true);
                    } else {
                        setAddressFieldsFocusable(false);
                    }
                }
                addressMode = type;

            } else if (requestCode == REQUEST_BIRTH_ADDRESS) {
                if (type == 0) {
                    // The birthplace is stored in the birth-specific crsInfo fields, so it is
                    // independent of addressMode.
                    birthAddressText = CHINA_NAME + provinceData.getProName() + " " + cityData.getCityName();
                    mTvBirthdayAdd.setText(birthAddressText);
                    crsInfo.setIndiChinBrithCountry(CHINA_CODE);
                    crsInfo.setIndiChinBrithProvince(provinceData.getProCode());
                    crsInfo.setIndiChinBrithCity(cityData.getCityCode());
                } else {
                    birthAddressText = country.getName();
                    mTvBirthdayAdd.setText(birthAddressText);
                    crsInfo.setIndiForeigBrithCountry(country.getCode());
                }
            } else if (requestCode == REQUEST_TAX_COUNTRY) {
                // The tax-country selector is read through the shared parsing above; a pick
                // without a country leaves the field and crsInfo unchanged.
                if (country != null) {
                    mTvTaxCountry.setText(country.getName());
                    crsInfo.setIndiTaxIdentNum(country.getCode());
                }
            }

        }

    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Each handled id runs its action, and the click is then still passed to the base class.
        switch (v.getId()) {
            case R.id.tv_submit:
                submitForm();
                break;
            case R.id.tv_live_adress_province:
                openCitySelector(REQUEST_PROVINCE);
                break;
            case R.id.tv_birthday_address:
                openCitySelector(REQUEST_BIRTH_ADDRESS);
                break;
            case R.id.tv_tax_country:
                openCountrySelector();
                break;
        }
        return super.onXmlBtClick(v);
    }

    private void submitForm() {
        // Validation comes first. A pinyin address without any letter, or in foreign mode such a
        // city, clears the field and stops the submit.
        if (validateEnglishInput(mEtDetailsAddEN)) {
            return;
        }
        if (addressMode == 1) {
            if (validateEnglishInput(mEtDetailsLiveForeigncity)) {
                foreignCity = "";
                setAddressFieldsFocusable(false);
                return;
            }
        }
        chineseAddress = mEtDetailsAddZH.getText().toString().trim();
        englishAddress = mEtDetailsAddEN.getText().toString().trim();

        // A field ending in "..." is the cut display form, so the stored full value is used;
        // otherwise the visible text is taken as current.
        if (!mEtFirstName.getText().toString().trim().endsWith("...")) {
            firstName = mEtFirstName.getText().toString().trim();
        }
        if (!mEtSecName.getText().toString().trim().endsWith("...")) {
            secondName = mEtSecName.getText().toString().trim();
        }
        // Names are passed through getPinyin again before storing.
        crsInfo.setIndiTaxFirstName(PinyinUtils.getPinyin(firstName));
        crsInfo.setIndiTaxSecondName(PinyinUtils.getPinyin(secondName));

        // Both addresses are stored in either mode; foreign mode adds the city, again preferring
        // the stored value when the field shows the cut form.
        if (addressMode == 0) {
            crsInfo.setIndiTaxChinAddr(chineseAddress);
            crsInfo.setIndiTaxForeigAddr(englishAddress);
        } else {
            if (!mEtDetailsLiveForeigncity.getText().toString().trim().endsWith("...")) {
                foreignCity = mEtDetailsLiveForeigncity.getText().toString().trim();
            }
            crsInfo.setIndiTaxForeigCity(foreignCity);
            crsInfo.setIndiTaxChinAddr(chineseAddress);
            crsInfo.setIndiTaxForeigAddr(englishAddress);
        }

        if (!StrUtils.isEmpty(userCertInfo.getUserIdentNo())) {
            // The birth value is the eight characters at indices 6 to 13 of the identity number.
            String brithday = userCertInfo.getUserIdentNo().substring(6, 14);
            crsInfo.setIndiTaxBrith(brithday);
        }
        userCertInfo.setCrsInfo(crsInfo);

        // Step two opens in AtyFrag with the updated UserCertInfo, and REQUEST_STEP2 routes its
        // result back into onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountTaxStep2.class.getName());
        bundle.putParcelable("IT_ENTITY", userCertInfo);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_STEP2, null);
    }

    private boolean validateEnglishInput(EditText input) {
        // Returns true, after a toast and clearing the field, when non-empty text contains no
        // ASCII letter. Empty text returns false. "123" is rejected, while "Rd 5" passes because
        // find hits 'R'.
        if (!StrUtils.isEmpty(input.getText().toString().trim())) {
            Pattern p = Pattern.compile("[A-Za-z]");
            Matcher m = p.matcher(input.getText().toString().trim());
            boolean result = m.find();
            if (!result) {
                showToast("非法输入");
                input.setText("");
                return true;
            }
        }
        return false;
    }

    private void openCitySelector(int request) {
        if (selectedCountry == null || selectedProvCity == null) {
            pop("未获取到数据,请重试", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountSectTab.class.getName());
        bundle.putParcelable("IT_ENTITY", selectedCountry);
        bundle.putParcelable("IT_FROM", selectedProvCity);
        // The current residence mode is passed along with the cached data.
        bundle.putInt("IT_TO_VALUE", addressMode);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, request, null);
        AnalyticsHelper.trackPage(getHostContext(), "Frag_AccountSectCity");
    }

    private void openCountrySelector() {
        if (selectedCountry == null) {
            pop("未获取到数据,请重试", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("IT_FRAG_NAME", FragAccountSectCountry.class.getName());
        bundle.putParcelable("IT_ENTITY", selectedCountry);
        // The selector gets the cached country data and false under "IT_FROM".
        bundle.putBoolean("IT_FROM", false);
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_TAX_COUNTRY, null);
        AnalyticsHelper.trackPage(getHostContext(), "FragAccountSectCountry2");
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_tax_step1_layout;
    }

    @Override
    public void setCountryCityData(CrsCountry country, CrsProvCity provCity) {
        selectedCountry = country;
        selectedProvCity = provCity;
    }

    @Override
    public boolean isAttached() {
        // The fragment counts as attached while it still has a host activity.
        return getActivity() != null;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (CountryCityPresenter) presenter;

    }

    @Override
    public void startLoading() {
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onDestroy() {
        // Closes the activities this fragment pushed onto ActivityStack during stepAllViews.
        ActivityStack.getInstance().finishActivitiesOf(FragAccountTaxStep1.class);
        super.onDestroy();
    }

    @Override
    public String getFragTitle() {
        return "税收居民信息";
    }

}
