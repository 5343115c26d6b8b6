/*
 * Builds one JSON string from a flat string map whose values for the listed keys are JSON text,
 * embedding them as nested arrays or objects instead of quoted strings. transSource pulls those
 * keys out of the map and serializes the rest with Gson. It then parses each pulled value and puts
 * it back under its key.
 */
package com.evlavo.lib.net;

import com.evlavo.lib.utils.GsonUtils;
import com.evlavo.lib.utils.StrUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：
 * <ol>
 * <li>将服务器返回的json字段的value，进行特殊处理。</li>
 * <li>服务器给定某个字段的value不是一个标准的json，而是一个普通的字符串，则将该字符串命名为一个标准的json。</li>
 * </ol>
 */
public class HandleJsonValue {

    private ArrayList<String> mTransKeys;
    private Map<String, String> mOriginData;

    public HandleJsonValue(ArrayList<String> transKeys, Map<String, String> originMaps) {
        mTransKeys = transKeys;
        mOriginData = originMaps;

    }

    /**
     * 将需要进行特殊处理的json字段名，按照json字段的形式罗列出来。
     */
    public String transSource() {
        ArrayList<ContentValuesBean> valueses = new ArrayList<ContentValuesBean>();

        for (int i = 0; i < mTransKeys.size(); i++) {//赋值
            String key = mTransKeys.get(i);
            // A listed key missing from the map gives a null value, which is skipped later.
            String value = mOriginData.get(key);
            valueses.add(new ContentValuesBean(key, value));

            //从源json字符串中将特殊处理的字段去除
            mOriginData.remove(key);
        }

        //剩下的普通json字段转换为json对象
        String originJson = GsonUtils.toJson(mOriginData);
        try {
            JSONObject object = new JSONObject(originJson);

            for (int i = 0; i < valueses.size(); i++) {
                String key = valueses.get(i).getKey();
                String json = valueses.get(i).getValue();

                // A key with an empty value is skipped; later listed keys are still added to
                // the result.
                if (StrUtils.isEmpty(json)) {
                    continue;
                } else {
                    // Only a leading "[" counts as an array; any other value must parse as an
                    // object such as {"a":1}, or a JSONException is thrown.
                    if (isJsonArray(json)) {//json字符串是jsonArray形式的
                        object.put(key, new JSONArray(json));
                    } else {//json字符串是jsonObject形式的
                        object.put(key, new JSONObject(json));
                    }
                }
            }
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 判断给定的字符串是否为json数组类型的
     */
    private boolean isJsonArray(String json) {
        return json.startsWith("[");
    }


    /**
     * Holds one removed key and its raw text until it is put back as parsed JSON.
     */
    class ContentValuesBean {
        String key;
        String value;

        public ContentValuesBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "XBean{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
