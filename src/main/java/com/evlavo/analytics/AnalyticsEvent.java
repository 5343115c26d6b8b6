/*
 * Represents one analytics record as a timestamp plus a flat map of string fields. Three
 * constructors flatten an ActiveInfo, PageViewInfo or ClickInfo into that map under fixed wire
 * keys, while the map-based constructor lets fromJson rebuild an event. toJson and fromJson
 * convert to and from a JSON object with timestamp and segmentation members. serialize and
 * deserialize turn just the map into Java serialization bytes and back.
 */
package com.evlavo.analytics;

import com.evlavo.analytics.entity.ActiveInfo;
import com.evlavo.analytics.entity.ClickInfo;
import com.evlavo.analytics.entity.PageViewInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsEvent {
    // Keys of the event's JSON form
    private static final String SEGMENTATION_KEY = "segmentation";
    private static final String TIMESTAMP_KEY = "timestamp";
    /**
     * Time the event was queued; EventBuffer passes System.currentTimeMillis() when it wraps an
     * entity.
     */
    public long timestamp;
    /**
     * Field name to string value; values come straight from the entity getters with no null check.
     */
    public Map<String, String> segmentation;

    /**
     * Constructs event using specific timestamp and segmentation.
     *
     * @param segmentation key/value pairs of the event
     * @param timestamp    time of the event
     */
    public AnalyticsEvent(Map<String, String> segmentation, long timestamp) {
        // The map is stored as given, not copied, so later changes by the caller show in the
        // event.
        this.segmentation = segmentation;
        this.timestamp = timestamp;
    }

    public AnalyticsEvent(ActiveInfo activeInfo, long timestamp) {
        segmentation = new HashMap<>();
        segmentation.put("proid", activeInfo.getProductId());
        segmentation.put("guid", activeInfo.getGuid());
        segmentation.put("uid", activeInfo.getResolution());
        segmentation.put("resolution", activeInfo.getCustNo());
        segmentation.put("agent", activeInfo.getVersion());
        segmentation.put("version", activeInfo.getAgent());
        segmentation.put("network", activeInfo.getExt());
        segmentation.put("ext", activeInfo.getNetwork());
        segmentation.put("device_id", activeInfo.getImei());
        // The same IMEI value is sent under both device_id and imei.
        segmentation.put("imei", activeInfo.getImei());
        segmentation.put("outlet_code", activeInfo.getOutletCode());
        segmentation.put("type", activeInfo.getType());
        segmentation.put("appversion", activeInfo.getAppVersion());
        segmentation.put("androidid", activeInfo.getAndroidId());
        segmentation.put("hbDeviceId", activeInfo.getHbDeviceId());

        this.timestamp = timestamp;
    }

    public AnalyticsEvent(PageViewInfo pageViewInfo, long timestamp) {
        segmentation = new HashMap<>();
        segmentation.put("proid", pageViewInfo.getProid());
        segmentation.put("guid", pageViewInfo.getGuid());
        segmentation.put("uid", pageViewInfo.getUid());
        segmentation.put("pageid", pageViewInfo.getPageid());
        segmentation.put("plevel", pageViewInfo.getPlevel());
        segmentation.put("tag", pageViewInfo.getTag());
        segmentation.put("url", pageViewInfo.getUrl());
        segmentation.put("network", pageViewInfo.getNetwork());
        segmentation.put("ext", pageViewInfo.getExt());
        segmentation.put("fid", pageViewInfo.getFid());
        // The numeric ts becomes decimal text, so 42 is stored as "42", because every segmentation
        // value is a String.
        segmentation.put("ts", String.valueOf(pageViewInfo.getTs()));
        segmentation.put("appver", pageViewInfo.getAppVersion());
        segmentation.put("otag", pageViewInfo.getOTag());
        segmentation.put("androidid", pageViewInfo.getAndroidId());
        segmentation.put("hbDeviceId", pageViewInfo.getHbDeviceId());

        this.timestamp = timestamp;
    }

    public AnalyticsEvent(ClickInfo clickInfo, long timestamp) {
        segmentation = new HashMap<>();

        segmentation.put("proid", clickInfo.getProid());
        segmentation.put("guid", clickInfo.getGuid());
        segmentation.put("uid", clickInfo.getUid());
        segmentation.put("pageid", clickInfo.getPageid());
        segmentation.put("plevel", clickInfo.getPlevel());
        segmentation.put("click", clickInfo.getClick());
        segmentation.put("tag", clickInfo.getTag());
        segmentation.put("url", clickInfo.getUrl());
        // The request IP is sent under the upper-case key IP.
        segmentation.put("IP", clickInfo.getReqIp());
        segmentation.put("ext1", clickInfo.getExt1());
        segmentation.put("ext2", clickInfo.getExt2());
        segmentation.put("ext3", clickInfo.getExt3());
        segmentation.put("ts", String.valueOf(clickInfo.getTs()));
        segmentation.put("appver", clickInfo.getAppver());
        segmentation.put("androidid", clickInfo.getAndroidId());
        segmentation.put("hbDeviceId", clickInfo.getHbDeviceId());
        this.timestamp = timestamp;
    }

    /**
     * @return long timestamp of the event
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getSegmentation() {
        // Returns the live map, so edits by the caller change this event.
        return this.segmentation;
    }

    public void setSegmentation(Map<String, String> segmentation) {
        this.segmentation = segmentation;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Because the timestamp is put first, a JSONException from the segmentation step still
            // returns JSON holding it.
            json.put(TIMESTAMP_KEY, this.getTimestamp());

            // With a null map the JSON holds only the timestamp, and fromJson then returns null
            // for it.
            if (this.segmentation != null) {
                json.put(SEGMENTATION_KEY, new JSONObject(segmentation));
            }
        } catch (JSONException ignored) {
        }

        return json;
    }

    public static AnalyticsEvent fromJson(JSONObject json) {
        AnalyticsEvent event = null;
        try {
            // Get the timestamp
            long timestamp = json.optLong(TIMESTAMP_KEY);

            // Load event segmentation from JSON object
            if (!json.isNull(SEGMENTATION_KEY)) {
                // A missing or JSON-null segmentation leaves event null; a segmentation that is
                // not an object throws here and also yields null. A missing timestamp reads as 0
                // through optLong.
                JSONObject jsonSegment = json.getJSONObject(SEGMENTATION_KEY);
                Map<String, String> segments = new HashMap<>(jsonSegment.length());
                Iterator<String> keys = jsonSegment.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is JSON null are dropped rather than stored, so the rebuilt
                    // map can have fewer keys than the original.
                    if (!jsonSegment.isNull(key)) {
                        segments.put(key, jsonSegment.getString(key));
                    }
                }
                event = new AnalyticsEvent(segments, timestamp);
            }
        } catch (JSONException ignored) {
        }

        return event;
    }

    public static byte[] serialize(Map<String, String> segmentation) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The object stream is closed before toByteArray so its buffered data reaches baos;
            // reading the array earlier could give an incomplete stream.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(segmentation);
            oos.close();
            baos.close();
            // Returns null instead of throwing when writing fails.
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<String, String> deserialize(byte[] bytes) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Returns null on an I/O or class-loading failure; the cast expects a serialized
            // HashMap, which serialize produces when given one.
            Map<String, String> data = (HashMap<String, String>) ois.readObject();
            ois.close();
            bais.close();
            return data;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
