/*
 * Checks each real-name field of the cached user info, tells the view how to draw it, and decides
 * whether the record is complete. The constructor subscribes to the user info LiveData, so every
 * new value reruns refreshAll. refreshAll calls each check for its effect on the view and ANDs
 * nine of their results; the income row is drawn but not counted. The class also backs the picker
 * dialogs. Picked occupations and incomes are written into the cached UserInfoNew in place, and
 * the chosen income is kept in selectedEarning, which each refresh recomputes from incLevel.
 */
package com.evlavo.piggy.account.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.OccupationHelper;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.AnnualEarning;
import com.evlavo.piggy.entity.Occupation;
import com.evlavo.piggy.entity.UserInfoNew;

import evlavo.android.piggy.R;

import java.util.Collection;
import java.util.List;

/**
 * 实名认证信息的校验与展示
 */
public class RealNameAuthPresenter implements AccountCallbacks.PickerCallback {
    /**
     * Receives every display call. The constructor also casts it to Fragment, so it must be a
     * Fragment or construction throws ClassCastException.
     */
    private final AccountCallbacks.ResultCallback view;
    private AnnualEarning selectedEarning;

    public RealNameAuthPresenter(AccountCallbacks.ResultCallback view) {
        this.view = view;
        //订阅核心数据
        ViewModelUtils.getViewModelForFragment((Fragment) view, ClearViewModel.class)
                .observeLater(PiggyDataCache.getInstance().getUserInfoLiveData())
                .observe(userInfoNew -> refreshAll(userInfoNew));
    }

    private void refreshAll(@Nullable UserInfoNew userInfoNew) {
        // A null user info leaves this false, so the warning and the incomplete status are shown.
        boolean allGood = false;
        if (userInfoNew == null) {
            LogUtils.d("NameAuth", "userInfoNew is null");
        } else {
            // Each result is stored before being combined, so every check runs and redraws its row
            // even when an earlier one fails. Chaining the calls with && would skip the later
            // rows.
            boolean nameResult = checkName(userInfoNew); //姓名
            boolean idNoResult = checkIdNo(userInfoNew); //证件号码
            boolean idUploadResult = checkIdUpload(userInfoNew);//证件影像
            boolean expireResult = checkExpire(userInfoNew);//证件有效期
            boolean addressResult = checkAddress(userInfoNew);//联系地址
            boolean nationalityResult = checkNationality(userInfoNew);//国籍
            boolean occupationResult = checkOccupation(userInfoNew);//职业

            boolean genderResult = checkGender(userInfoNew);//性别
            boolean birthdayResult = checkBirthday(userInfoNew);//生日
            // Its result is ignored, so an empty income never makes the record incomplete.
            checkIncome(userInfoNew);//年收入
            allGood = nameResult && idNoResult && idUploadResult && expireResult && addressResult && nationalityResult && occupationResult && genderResult && birthdayResult;
        }
        // The warning shows while the information is incomplete.
        view.showWarning(!allGood);
        showStatus(allGood);
    }


    private void showStatus(boolean allGood) {
        int resId;
        String text;
        if (allGood) {
            resId = R.drawable.icon_realname_complete;
            text = "实名信息已完整";
        } else {
            resId = R.drawable.icon_realname_imperfect;
            text = "实名信息不完整";
        }
        view.showStatus(resId, text);
    }


    private boolean checkName(UserInfoNew userInfoNew) {
        // Always drawn as available whatever the value; only the return value depends on custName
        // being non-empty.
        view.showName(true, userInfoNew.custName);//姓名总是yes
        return !StrUtils.isEmpty(userInfoNew.custName);
    }

    private boolean checkIdNo(UserInfoNew userInfoNew) {
        view.showIdNo(true, userInfoNew.idNoMask, R.color.fd_text_subtitle);//证件号总是yes
        return !StrUtils.isEmpty(userInfoNew.idNoMask);
    }

    private boolean checkIdUpload(UserInfoNew userInfoNew) {
        // idType "0" gets one set of texts and colours, and any other value gets the
        // contact-support set. The text checks not uploaded, then expiring soon, then expired. The
        // colour checks expired before expiring soon, so with both flags set the row reads as
        // expiring soon but in fd_rise_red.
        boolean isIdCard = "0".equals(userInfoNew.idType);
        boolean isIdPhotoUploaded = StrUtils.equals("1", userInfoNew.identityUpload);
        boolean isIdExpire = StrUtils.equals("1", userInfoNew.isIdentityExpire);
        boolean isExpireSoon = StrUtils.equals("1", userInfoNew.less60day);
        String uploadTv = "已上传";
        int color = R.color.fd_text_subtitle;
        if (isIdCard) {
            if (!isIdPhotoUploaded) {
                uploadTv = "未上传";
            } else if (isExpireSoon) {
                uploadTv = "证件即将过期，重新上传";
            } else if (isIdExpire) {
                uploadTv = "证件已过期，请重新上传";
            }

            if (isIdPhotoUploaded) {
                if (isIdExpire) {
                    color = com.evlavo.gesture.R.color.fd_rise_red;
                } else if (isExpireSoon) {
                    color = R.color.text_nowrite_blue;
                }
            } else {
                // With nothing uploaded, idType "0" shows text_nowrite_blue, while other types
                // show fd_rise_red.
                color = R.color.text_nowrite_blue;
            }
        } else {
            if (!isIdPhotoUploaded) {
                uploadTv = "请联系客服提交";
            } else if (isExpireSoon) {
                uploadTv = "证件即将过期，联系客服提交";
            } else if (isIdExpire) {
                uploadTv = "证件已过期，联系客服提交";
            }


            if (isIdPhotoUploaded) {
                if (isIdExpire) {
                    color = com.evlavo.gesture.R.color.fd_rise_red;
                } else if (isExpireSoon) {
                    color = R.color.text_nowrite_blue;
                }
            } else {
                color = com.evlavo.gesture.R.color.fd_rise_red;
            }
        }

        // Complete means uploaded and not expired. The last showIdPhoto argument is true only for
        // idType "0" when incomplete or expiring soon; for example, uploaded, not expired and
        // less60day "1" gives status true but nowrite true.
        boolean status = isIdPhotoUploaded && !isIdExpire;
        boolean nowrite = isIdCard && (!status || isExpireSoon);
        view.showIdPhoto(true, uploadTv, color, nowrite);//证件照片：上传和距离过期特殊处理
        return status;
    }

    private boolean checkExpire(UserInfoNew userInfoNew) {
        boolean isIdCard = "0".equals(userInfoNew.idType);
        boolean isIdPhotoUploaded = StrUtils.equals("1", userInfoNew.identityUpload);
        String idExpireTime = userInfoNew.idExpireTime;
        boolean isLongValid = StrUtils.equals("1", userInfoNew.idAlwaysValidFlag);
        // The default text is the formatted date, or "未填写" when it is empty. The long-term flag
        // replaces it in the branches below.
        String expireText = StrUtils.isEmpty(idExpireTime) ? "未填写" : DateUtils.dateFormat(idExpireTime, "yyyyMMdd", "yyyy-MM-dd");
        int color = R.color.fd_text_subtitle;
        boolean isQueryTypeValue = false;
        boolean status = true;

        if (isIdCard) {
            if (isIdPhotoUploaded) {
                if (isLongValid) {
                    expireText = "长期有效";
                }
                isQueryTypeValue = true;
                // For idType "0" with an upload, the fourth showIdExpiry argument is always false.
                status = false;
            } else {
                if (isLongValid) {
                    expireText = "长期有效";
                    isQueryTypeValue = true;
                } else if (StrUtils.isEmpty(idExpireTime)) {
                    // Blue and false occur only when there is no upload, no long-term flag and no
                    // date.
                    color = R.color.text_nowrite_blue;
                    status = false;
                } else {
                    isQueryTypeValue = true;
                }
            }
        } else {
            if (isLongValid) {
                expireText = "长期有效";
            }

            if (!isIdPhotoUploaded) {
                if (isLongValid) {
                    isQueryTypeValue = true;
                } else {
                    if (StrUtils.isEmpty(idExpireTime)) {
                        color = R.color.text_nowrite_blue;
                        status = false;
                    } else {
                        isQueryTypeValue = true;
                    }
                }
            } else {
                isQueryTypeValue = true;
            }
        }
        view.showIdExpiry(isQueryTypeValue, expireText, color, status);//证件有效期
        // Completeness here depends only on identityUpload being "1". The expiry text, colour and
        // status affect the display alone.
        return isIdPhotoUploaded;
    }

    private boolean checkAddress(UserInfoNew userInfoNew) {
        int filledColor = R.color.fd_text_subtitle;
        int emptyColor = R.color.text_nowrite_blue;
        int finalColor = emptyColor;
        if (!StrUtils.isEmpty(userInfoNew.address)) {
            finalColor = filledColor;
        }

        String tv = "未填写";
        if (!StrUtils.isEmpty(userInfoNew.address)) {
            tv = userInfoNew.address;
        }

        view.showAddress(true, tv, finalColor, true); //联系地址
        return StrUtils.isNotEmpty(userInfoNew.address);
    }

    private boolean checkNationality(UserInfoNew userInfoNew) {
        int filledColor = R.color.fd_text_subtitle;
        int emptyColor = R.color.text_nowrite_blue;
        int finalColor = emptyColor;
        if (!StrUtils.isEmpty(userInfoNew.nationality)) {
            finalColor = filledColor;
        }

        String tv = "未填写";
        if (!StrUtils.isEmpty(userInfoNew.nationality)) {
            // The row shows nationalityMemo, but the colour and the completeness result test
            // nationality.
            tv = userInfoNew.nationalityMemo;
        }

        view.showNationality(true, tv, finalColor, true);//国籍
        return StrUtils.isNotEmpty(userInfoNew.nationality);
    }

    @SuppressWarnings("ConstantConditions")
    private boolean checkOccupation(UserInfoNew userInfoNew) {
        if (TextUtils.isEmpty(userInfoNew.vocation)) {
            view.showOccupation(true, "未填写", R.color.text_nowrite_blue, true);
            return false;
        }
        List<Occupation> occupations = OccupationHelper.loadCachedOccupations();
        // All three failures (empty vocation, no cached list, or no code match) show the same
        // "未填写" row and count as incomplete.
        if (occupations == null || occupations.isEmpty()) {
            view.showOccupation(true, "未填写", R.color.text_nowrite_blue, true);
            return false;
        }

        // Matches by occupation code; if codes repeat, the first match wins.
        Occupation occupation = findFirst(occupations, maybeOneOfThem -> matchOccupation(userInfoNew, maybeOneOfThem));
        if (occupation == null) {
            view.showOccupation(true, "未填写", R.color.text_nowrite_blue, true);
            return false;
        }
        String occupationName = occupation.name;
        view.showOccupation(true, occupationName, R.color.fd_text_subtitle, true);
        return true;
    }

    private static boolean matchOccupation(UserInfoNew userInfoNew, Occupation maybeOneOfThem) {
        return TextUtils.equals(maybeOneOfThem.code, userInfoNew.vocation);
    }

    private boolean checkBirthday(UserInfoNew userInfoNew) {
        LogUtils.d("handBirthday invoked");
        boolean usable = false;
        boolean status = false;
        boolean nowrite = false;
        // With idType "0", an upload alone makes the birthday count. Other types also need an
        // upload and a non-empty birthday, and their row is flagged nowrite. Without an upload it
        // never counts.
        if ("0".equals(userInfoNew.idType)) {
            if (StrUtils.equals("1", userInfoNew.identityUpload)) {
                status = true;
                usable = true;
            }
        } else {
            if (StrUtils.equals("1", userInfoNew.identityUpload)) {
                status = true;
                nowrite = true;
                usable = StrUtils.isNotEmpty(userInfoNew.birthday);
            }
        }

        // The text and colour depend only on whether birthday is empty, independent of the status
        // computed above.
        String result = StrUtils.isEmpty(userInfoNew.birthday) ? "未填写" : DateUtils.dateFormat(userInfoNew.birthday, "yyyyMMdd", "yyyy-MM-dd");
        int color = StrUtils.isEmpty(userInfoNew.birthday) ? R.color.text_nowrite_blue : R.color.fd_text_subtitle;
        view.showBirthday(status, result, color, nowrite);//生日
        return usable;
    }

    private boolean checkGender(UserInfoNew userInfoNew) {
        boolean status = false;
        boolean usable = false;
        boolean nowrite = false;
        // idType "0" with an upload counts whatever gender holds. In every other case gender must
        // be non-empty.
        if ("0".equals(userInfoNew.idType)) {
            if (StrUtils.equals("1", userInfoNew.identityUpload)) {
                usable = true;
                status = true;
            } else {
                if (StrUtils.isNotEmpty(userInfoNew.gender)) {
                    usable = true;
                }
            }
        } else {
            if (StrUtils.isNotEmpty(userInfoNew.gender)) {
                usable = true;
            }
            if (StrUtils.equals("1", userInfoNew.identityUpload)) {
                nowrite = true;
                status = true;
            }
        }

        // "0" reads as female and any other non-empty value as male, so "1" and "2" both give "男".
        String result = StrUtils.isEmpty(userInfoNew.gender) ? "未填写" : StrUtils.equals("0", userInfoNew.gender) ? "女" : "男";
        int color = StrUtils.isEmpty(userInfoNew.gender) ? R.color.text_nowrite_blue : R.color.fd_text_subtitle;
        view.showGender(status, result, color, nowrite);//性别
        return usable;
    }

    //以下为PickerCallback的实现

    @Override
    public CharSequence formatLabel(Context context, int labelRes) {
        // Returns null for a missing context or a zero resource id. An empty string yields just
        // the asterisk.
        if (context == null || labelRes == 0) {
            return null;
        }
        String label = context.getString(labelRes);
        if (StrUtils.isEmpty(label)) {
            label = "";
        }
        // The leading asterisk marks a required field: the first span colours it fd_rise_red and
        // the second colours the label after it c_2a3050.
        SpanBuilder builder = new SpanBuilder("*" + label);
        builder.color(0, 1, ContextCompat.getColor(context, com.evlavo.gesture.R.color.fd_rise_red), false);
        builder.color(1, label.length(), ContextCompat.getColor(context, R.color.c_2a3050), false);
        return builder.getmSp();
    }

    @Override
    public AnnualEarning getSelectedEarning() {
        return selectedEarning;
    }

    @Override
    public void setSelectedEarning(AnnualEarning earning) {
        // earning must be non-null, since its name is read right away.
        selectedEarning = earning;
        view.showIncome(earning.name, R.color.fd_text_subtitle);

        //同步到全局对象
        UserInfoNew newest = PiggyDataCache.getInstance().getUserInfoLiveData().getValue();
        if (newest != null) {
            // Changes the cached object in place without setValue, so observers, including
            // refreshAll, are not notified. Later reads of getValue see the new code.
            newest.incLevel = earning.code;
        }
    }


    @Override
    public List<Occupation> getOccupations() {
        // Reads the same cache that checkOccupation resolves codes against.
        return OccupationHelper.loadCachedOccupations();
    }

    @Override
    public void selectOccupation(Occupation occupation) {
        //同步到全局对象
        UserInfoNew newest = PiggyDataCache.getInstance().getUserInfoLiveData().getValue();
        if (newest != null) {
            // The view is not told here; the occupation row only changes on the next refreshAll.
            newest.vocation = occupation.code;
        }
    }

    private boolean checkIncome(UserInfoNew userInfoNew) {
        // 判断年收入是否填写及年收入配置
        List<AnnualEarning> earnings = AnnualEarningDialog.loadCachedEarnings();
        String code = userInfoNew.incLevel;
        // A missing earnings list clears selectedEarning, overwriting any value set through
        // setSelectedEarning.
        if (earnings == null) {
            selectedEarning = null;
        } else {
            selectedEarning = AnnualEarningDialog.findByCode(code, earnings);
        }

        // A missing income uses R.color.blue, unlike the text_nowrite_blue used for the other
        // empty rows.
        int color = selectedEarning == null ? R.color.blue : R.color.fd_text_subtitle;
        String text = selectedEarning == null ? "未填写" : selectedEarning.name;
        view.showIncome(text, color);
        return selectedEarning != null;
    }

    /**
     * 返回集合中第一个符合条件的元素
     *
     * @param collection 目标集合
     * @param matcher    匹配条件
     * @return 第一个符合条件的元素，没有则为null
     */
    @Nullable
    private static <T> T findFirst(@NonNull Collection<T> collection, @NonNull ItemMatcher<? super T> matcher) {
        // An empty collection returns null early; the loop would give the same result.
        if (collection.isEmpty()) {
            return null;
        }

        for (T item : collection) {
            if (matcher.match(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Single-method matcher, so findFirst can take a lambda.
     */
    private interface ItemMatcher<T> {
        boolean match(T item);
    }
}
