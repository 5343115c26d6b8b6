/*
 * Builds the fixed data for a three-question guide: life stage (01), how much loss is acceptable
 * (02) and asset level (03). It also stores and reads back the user's chosen tags in shared
 * preferences, with a separate key for logged-in and logged-out users. Answer numbers use the form
 * "QQ_0N". buildAnswerCorrespondList derives every answer combination from that format and
 * branches on those exact strings. saveUserTags and getUserTags share a "custNo#json" encoding for
 * logged-in users, and joinAnswerNos flattens a JSON list of TagInfo into a comma-separated string
 * of answer numbers.
 */
package com.evlavo.piggy.util;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.entity.label.TagAnswerCorrespond;
import com.evlavo.datalib.entity.label.TagInfo;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 用户标签的构建
 */
public class GuideTagUtils {

    /**
     * 构建TagInfo列表
     */
    public static ArrayList<TagInfo> buildTagInfoList() {
        // The returned list always holds 15 entries grouped by question, so an answer sits at
        // index (question - 1) * 5 + (answer - 1); for example "02_03" is at 1 * 5 + 2 = 7.
        ArrayList<TagInfo> tagInfoArrayList = new ArrayList<>();
		/*
            --01_01 在读或刚毕业
            --01_02 个人奋斗
            --01_03 夫妻同心
            --01_04 家有儿女
            --01_05 退休在家

            --02_01 不接受亏损
            --02_02 0~5%
            --02_03 5~10%
            --02_04 10~20%
            --02_05 20%以上

            --03_01 努力不月光
            --03_02 有点零花钱
            --03_03 小有资产
            --03_04 家财万贯
            --03_05 富可敌国
         */
        int point = 5;
        // The five answers per question come from point = 5, and the answer number is built by
        // string concatenation, so i = 0 gives "01_01" and i = 4 gives "01_05"; the single-digit
        // "0" prefix only holds while there are fewer than ten answers.
        for (int i = 0; i < point; i++) {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setQuestionNo("01");
            tagInfo.setAnswerNo("01_0" + (i + 1));
            // Each value of i from 0 to 4 matches exactly one of these checks, so every entry gets
            // a description; raising point above 5 would add entries with no description set.
            if (i == 0) {
                tagInfo.setAnswerDesc("在读或刚毕业");
            }
            if (i == 1) {
                tagInfo.setAnswerDesc("个人奋斗");
            }
            if (i == 2) {
                tagInfo.setAnswerDesc("夫妻同心");
            }
            if (i == 3) {
                tagInfo.setAnswerDesc("家有儿女");
            }
            if (i == 4) {
                tagInfo.setAnswerDesc("退休在家");
            }
            tagInfoArrayList.add(tagInfo);
        }
        // Same pattern for the loss-tolerance question, whose answers run from no loss accepted up
        // to more than 20%.
        for (int i = 0; i < point; i++) {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setQuestionNo("02");
            tagInfo.setAnswerNo("02_0" + (i + 1));
            if (i == 0) {
                tagInfo.setAnswerDesc("不接受亏损");
            }
            if (i == 1) {
                tagInfo.setAnswerDesc("0~5%");
            }
            if (i == 2) {
                tagInfo.setAnswerDesc("5~10%");
            }
            if (i == 3) {
                tagInfo.setAnswerDesc("10~20%");
            }
            if (i == 4) {
                tagInfo.setAnswerDesc("20%以上");
            }
            tagInfoArrayList.add(tagInfo);
        }
        // Same pattern for the asset-level question, from just getting by up to very wealthy.
        for (int i = 0; i < point; i++) {
            TagInfo tagInfo = new TagInfo();
            tagInfo.setQuestionNo("03");
            tagInfo.setAnswerNo("03_0" + (i + 1));
            if (i == 0) {
                tagInfo.setAnswerDesc("努力不月光");
            }
            if (i == 1) {
                tagInfo.setAnswerDesc("有点零花钱");
            }
            if (i == 2) {
                tagInfo.setAnswerDesc("小有资产");
            }
            if (i == 3) {
                tagInfo.setAnswerDesc("家财万贯");
            }
            if (i == 4) {
                tagInfo.setAnswerDesc("富可敌国");
            }
            tagInfoArrayList.add(tagInfo);
        }
        // The caller receives a fresh list on each call; nothing is cached.
        return tagInfoArrayList;
    }

    /**
     * 构建AnswerCorrespond数据
     */
    public static ArrayList<TagAnswerCorrespond> buildAnswerCorrespondList() {
        // First pass creates one entry per combination of the three answers, 5 * 5 * 5 = 125 in
        // all, with only the answer numbers filled in.
        ArrayList<TagAnswerCorrespond> arrayList = new ArrayList<>();

        // The third answer varies fastest, so combination (i, j, t) lands at index i * 25 + j * 5
        // + t; for example 01_02 / 02_03 / 03_04 is at 1 * 25 + 2 * 5 + 3 = 38.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                for (int t = 0; t < 5; t++) {
                    TagAnswerCorrespond correspond = new TagAnswerCorrespond();
                    correspond.setAnswer1No("01_0" + (i + 1));
                    correspond.setAnswer2No("02_0" + (j + 1));
                    correspond.setAnswer3No("03_0" + (t + 1));
                    arrayList.add(correspond);
                }
            }
        }

        // Second pass fills every derived field of each entry from its three answer numbers alone,
        // so the fields of one entry never depend on another entry.
        for (TagAnswerCorrespond correspond : arrayList) {
            String answer1No = correspond.getAnswer1No();
            String answer2No = correspond.getAnswer2No();
            String answer3No = correspond.getAnswer3No();

            // 创建TagAnswerCorrespond的时候就设置如下关系
            /*
            无风险承受：活期
            低风险承受：活期
            中风险承受：定期
            高风险承受：机器人
            */
            {
                // Product rule: for the student (01_01) and retired (01_05) stages the loss answer
                // is ignored, and low assets (03_01 or 03_02) give demand ("活期") while higher
                // assets give fixed-term ("定期"). Other stages apply the same asset rule only when
                // the loss answer is 02_01 or 02_02; any higher tolerance gives robot ("机器人"). For
                // example, 01_03 / 02_04 / 03_01 gives robot.
                if ("01_01".equals(answer1No) || "01_05".equals(answer1No)) {
                    //无风险承受：活期
                    if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                        correspond.setRecommendedProduct("活期");
                    } else {
                        //中风险承受：定期
                        correspond.setRecommendedProduct("定期");
                    }
                } else {
                    //不是01_01 & 01_05这两种类型
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        //无风险承受：活期
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedProduct("活期");
                        } else {
                            //中风险承受：定期
                            correspond.setRecommendedProduct("定期");
                        }
                    } else {
                        //高风险承受：机器人
                        correspond.setRecommendedProduct("机器人");
                    }
                }
            }

            // 阶段
            {
                // Stage depends only on the first answer, and since the first pass only produces
                // 01_01 to 01_05, every entry gets a stage; 01_03 and 01_04 share the same stage.
                if ("01_01".equals(answer1No)) {
                    correspond.setAnswerStage("积累");
                } else if ("01_02".equals(answer1No)) {
                    correspond.setAnswerStage("成长");
                } else if ("01_03".equals(answer1No) || "01_04".equals(answer1No)) {
                    correspond.setAnswerStage("拼搏");
                } else if ("01_05".equals(answer1No)) {
                    correspond.setAnswerStage("安享");
                }
            }

            // answerRobotTalk1
            {
                // Only the student stage uses the asset answer here: low assets get the
                // savings-habit line and others get the keep-accumulating line. The other stages
                // each get one fixed line.
                if ("01_01".equals(answer1No)) {
                    if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                        correspond.setAnswerRobotTalk1("主人可能并没有太多的积蓄，培养好的储蓄习惯会受益终身");
                    } else {
                        correspond.setAnswerRobotTalk1("不错，主人已经小有积蓄，继续保持积累的好习惯");
                    }
                } else if ("01_02".equals(answer1No)) {
                    correspond.setAnswerRobotTalk1("主人进入个人高成长期，可通过投资实战积累自己的财富经验");
                } else if ("01_03".equals(answer1No) || "01_04".equals(answer1No)) {
                    correspond.setAnswerRobotTalk1("主人有了家庭，收入快速增长的同时，也进入人生的高消费期");
                } else if ("01_05".equals(answer1No)) {
                    correspond.setAnswerRobotTalk1("当前处于退休或准退休状态，守住财富很重要");
                }
            }

            // answerRobotTalk2
            {
                // Both the student stage and the two family stages (01_03, 01_04) split on low
                // versus higher assets. Individual striving (01_02) and retired (01_05) get a
                // single line.
                if ("01_01".equals(answer1No)) {
                    if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                        correspond.setAnswerRobotTalk2("在这个阶段，可以为自己制定一些强制储蓄措施，确保每个月都有结余");
                    } else {
                        correspond.setAnswerRobotTalk2("同时，可以尝试使用定期理财工具管理自己的每一分钱，学会计划投资");
                    }
                } else if ("01_02".equals(answer1No)) {
                    correspond.setAnswerRobotTalk2("一方面，运用现金管理工具，积累自己财富的同时，学会个人财务规划");
                } else if ("01_03".equals(answer1No) || "01_04".equals(answer1No)) {
                    if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                        correspond.setAnswerRobotTalk2("因此，需要定期梳理家庭收支，分析家庭财务状况，做好开源节流规划，这非常重要");
                    } else {
                        correspond.setAnswerRobotTalk2("但主人也不必担心，可使用现金管理工具帮助主人做好财务规划，计划消费");
                    }
                } else if ("01_05".equals(answer1No)) {
                    correspond.setAnswerRobotTalk2("需要降低自己的高风险投资资产，做好现金管理");
                }
            }

            // answerRobotTalk3
            {
                // Only the first two stages branch on both the loss answer and the asset answer.
                // For 01_02 with tolerance above 02_02, both asset branches set identical text, so
                // assets make no difference there; 01_03, 01_04 and 01_05 each get one line.
                if ("01_01".equals(answer1No)) {
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setAnswerRobotTalk3("同时，克制多余的消费欲望，累计自己的资本金，为将来的投资做准备");
                        } else {
                            correspond.setAnswerRobotTalk3("可以选用少量的资金，进行一些策略投资，比如“机器人”，建立风险意识");
                        }
                    } else {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setAnswerRobotTalk3("很不错，主人有较好的风险意识，如果有结余，可进行一些策略投资，比如“机器人”");
                        } else {
                            correspond.setAnswerRobotTalk3("很不错，主人有较好的风险意识，可进行一些策略投资，比如“机器人”");
                        }
                    }
                } else if ("01_02".equals(answer1No)) {
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setAnswerRobotTalk3("另一方面，可留有一定的结余资金进行策略投资");
                        } else {
                            correspond.setAnswerRobotTalk3("另一方面，持续的进行策略投资，以建立自己的风险意识");
                        }
                    } else {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setAnswerRobotTalk3("另一方面，主人有较好的风险意识，可大胆的进行策略投资");
                        } else {
                            correspond.setAnswerRobotTalk3("另一方面，主人有较好的风险意识，可大胆的进行策略投资");
                        }
                    }
                } else if ("01_03".equals(answer1No)) {
                    correspond.setAnswerRobotTalk3("同时，对于跨入人生新阶段的你，有必要建立自己的长期投资资产账户，比如投资于大盘策略的机器人");
                } else if ("01_04".equals(answer1No)) {
                    correspond.setAnswerRobotTalk3("同时，需要建立自己的长期投资资产账户，投资于未来");
                } else if ("01_05".equals(answer1No)) {
                    correspond.setAnswerRobotTalk3("将自己的最主要财富留在固定收益等现金管理工具中");
                }
            }

            //推荐提示
            {
                // The student stage branches on assets only, 01_02 to 01_04 branch on loss
                // tolerance then assets, and retired gets one prompt. Note that 01_01 with higher
                // assets and 01_02 with low tolerance and higher assets share the same product-mix
                // prompt.
                if ("01_01".equals(answer1No)) {
                    if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                        correspond.setRecommendedPrompt("通过储蓄罐的工资定存等自动化工具，实现强制储蓄，培养储蓄习惯");
                    } else {
                        correspond.setRecommendedPrompt("通过运用各种定期产品的搭配，可使主人在流动性与收益最大化之间达到平衡");
                    }
                } else if ("01_02".equals(answer1No)) {
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("强制储蓄对你来说，依然非常重要");
                        } else {
                            correspond.setRecommendedPrompt("通过运用各种定期产品的搭配，可使主人在流动性与收益最大化之间达到平衡");
                        }
                    } else {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("风险意识的建立，可以大胆的进行策略投资，这对你很重要");
                        } else {
                            correspond.setRecommendedPrompt("风险意识的建立，可以大胆的进行策略投资，这对你很重要");
                        }
                    }
                } else if ("01_03".equals(answer1No)) {
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("通过储蓄罐的工资定存等自动化工具，实现强制储蓄，培养储蓄习惯");
                        } else {
                            correspond.setRecommendedPrompt("消费增多，可运用现金管理工具，使主人在流动性与收益最大化之间达到平衡");
                        }
                    } else {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("主人有较好的风险意识，当前是创建长期投资资产账户的最佳时机");
                        } else {
                            correspond.setRecommendedPrompt("主人有较好的风险意识，当前是创建长期投资资产账户的最佳时机");
                        }
                    }
                } else if ("01_04".equals(answer1No)) {
                    if ("02_01".equals(answer2No) || "02_02".equals(answer2No)) {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("通过储蓄罐的工资定存等自动化工具，实现强制储蓄，培养储蓄习惯");
                        } else {
                            correspond.setRecommendedPrompt("消费增多，可运用现金管理工具，使主人在流动性与收益最大化之间达到平衡");
                        }
                    } else {
                        if ("03_01".equals(answer3No) || "03_02".equals(answer3No)) {
                            correspond.setRecommendedPrompt("主人有较好的风险意识，创建长期投资资产账户对你非常重要");
                        } else {
                            correspond.setRecommendedPrompt("主人有较好的风险意识，创建长期投资资产账户对你非常重要");
                        }
                    }
                } else if ("01_05".equals(answer1No)) {
                    correspond.setRecommendedPrompt("可以选择活期与定期等现金管理工具，更好地享受晚年生活");
                }
            }
        }
        // Every one of the 125 entries leaves the second pass with a product, stage, three robot
        // lines and a prompt set, because each branch chain covers all five first answers.
        return arrayList;
    }

    /**
     * @param tags (相应的TagInfo信息使用Gson转换为String之后的结果)
     * @desc: 如果用户已经登录, 那么数据会保存在"SFAmount_UserTags"的Key中;
     * 如果用户没有登录, 那么数据会保存在"SFAmount_NoUserTags"的Key中.
     */
    public static boolean saveUserTags(String tags) {
        // For a logged-in user the stored value is the customer number, then "#", then the tags,
        // so getUserTags can tell whose tags they are. commit writes synchronously and its boolean
        // result is returned to the caller.
        if (UserHelper.isLoggedIn()) {
            return AppPiggy.getAppPiggy().getsF().edit().putString("SFAmount_UserTags",
                    UserHelper.getCustNo() + "#" + tags).commit();
        } else {
            // Logged-out tags are stored as given, with no account prefix, under their own key, so
            // logging in does not overwrite them.
            return AppPiggy.getAppPiggy().getsF().edit().putString("SFAmount_NoUserTags",
                    tags).commit();
        }
    }

    /**
     * @desc: 如果仅仅从"GuideTAgActivity"中出发
     */
    public static void setGoHomeFromGuideTag(boolean bool) {
        // Written synchronously with commit so that a later isGoHomeFromGuideTag call sees the new
        // value straight away.
        GlobalApp.getApp().getsF().edit().putBoolean("SF_Gohome_from_GuideTag", bool).commit();
    }

    /**
     * @desc: 判断是否仅仅从"GuideTAgActivity"中出发
     */
    public static boolean isGoHomeFromGuideTag() {
        // Returns false when the flag has never been written.
        return GlobalApp.getApp().getsF().getBoolean("SF_Gohome_from_GuideTag", false);
    }

    /**
     * @desc: 已登录时, 保存的数据以账户标识符加"#"开头;
     * 只有保存的账户标识符与当前账户一致时才返回标签数据, 否则(如切换账户之后)返回空字符串.
     * 未登录时返回"SFAmount_NoUserTags"中的数据.
     */
    public static String getUserTags() {
        String result = "";
        if (UserHelper.isLoggedIn()) {
            // If nothing is stored yet, the default is the current customer number plus "#". That
            // parses to an empty JSON part, so the method returns "" rather than failing.
            String tags = AppPiggy.getAppPiggy().getsF().
                    getString("SFAmount_UserTags", UserHelper.getCustNo() + "#");
            if (tags.contains("#")) {
                // Only the first "#" splits the value, so a customer number must not contain "#",
                // while the JSON part may. For example, "123#[...]" gives custNo2 "123" and json
                // "[...]".
                int point = tags.indexOf("#");
                String custNo2 = tags.substring(0, point);
                String json = tags.substring(point + 1, tags.length());
                // When the stored prefix belongs to another account, for example after switching
                // users, result stays "" and that account's tags are not returned.
                if (StrUtils.equals(custNo2, UserHelper.getCustNo())) {
                    result = json;
                }
            }
        } else {
            // Logged-out reads go through getNoUserTags, the same key saveUserTags writes when not
            // logged in.
            result = getNoUserTags();
        }
        return result;
    }

    /**
     * @desc: 用户没有登录, 获取相应结果
     */
    public static String getNoUserTags() {
        // Returns "" when no logged-out tags have been saved.
        return AppPiggy.getAppPiggy().getsF().getString("SFAmount_NoUserTags", "");
    }


    /**
     * @desc: Json转换
     */
    public static String joinAnswerNos(String json) {
        // Empty input, a null JSON value, or an empty or unparsable list all leave the result as
        // "".
        String result = "";
        if (!StrUtils.isEmpty(json) && !GsonUtils.isNullJson(json)) {
            // The JSON is expected to be a list of TagInfo, as saved by saveUserTags; the cast to
            // List<TagInfo> follows from the TypeToken given to the parser.
            List<TagInfo> list = (List<TagInfo>) GsonUtils.toObj(json, new TypeToken<List<TagInfo>>() {}.getType());
            if (list != null && !list.isEmpty()) {
                // Answer numbers are joined in list order with a comma before every element after
                // the first. For example, three entries 01_02, 02_03 and 03_01 give
                // "01_02,02_03,03_01".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        if (i > 0) {
                            result = result + "," + list.get(i).getAnswerNo();
                        } else {
                            result = result + list.get(i).getAnswerNo();
                        }
                    }
                }
            }
        }

        // The string holds only answer numbers; descriptions and question numbers are dropped.
        return result;
    }
}
