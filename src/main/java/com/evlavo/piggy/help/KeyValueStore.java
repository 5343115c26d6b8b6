/*
 * Keeps a small string map cached in the app's shared object map under CACHE_KEY and saved as a
 * cache file of "key:value" lines. getCache returns the cached map when it has entries. Otherwise
 * it parses the file, registers the result and seeds an empty map so later calls skip the disk.
 * put changes only that shared map in memory, and writeCacheAsync rewrites the whole file from it,
 * so callers run it after put to keep their changes.
 */
package com.evlavo.piggy.help;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.PathUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    public static final String CACHE_KEY = "SimpleKeyValueHelp_In_App_Key";
    public static File getCacheFile(){
        File cacheFile = null;
        try{
            // If building the path throws, the error is printed and null is returned; getCache
            // then treats the file as absent.
            cacheFile = new File(PathUtils.buildPath(GlobalApp.getApp(), PathUtils.TYPE_CACHE, CACHE_KEY,
                    false));
        }catch(Exception e){
            e.printStackTrace();
        }
        return cacheFile;
    }
    /**
     * Returns the shared map itself, so put edits the cached copy directly; those edits reach
     * disk only when writeCacheAsync runs.
     */
    public synchronized static Map<String, String> getCache() {
        Map<String, String> tmpMap = null;
        Object cacheMap = AppPiggy.getApp().getMapObj().get(CACHE_KEY);
        if(cacheMap != null){
            tmpMap = (Map<String, String>)cacheMap;
            // An empty cached map counts as not loaded, so the file is read again.
            if(tmpMap.size() != 0){
                return tmpMap;
            }
        }
        File cacheFile = getCacheFile();
        if(cacheFile != null && cacheFile.exists()){
            File file = getCacheFile();
            try{
                tmpMap = new HashMap<>();
                InputStreamReader read = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt;
                while((lineTxt = bufferedReader.readLine()) != null){
                    if(!StrUtils.isEmpty(lineTxt) && lineTxt.contains(":")){
                        // Splits at the first colon, so "a:b:c" gives key "a" and value "b:c"; a
                        // key that contains a colon comes back split at a different place after a
                        // reload.
                        int index = lineTxt.indexOf(":");
                        tmpMap.put(lineTxt.substring(0,index),lineTxt.substring(index + 1,lineTxt.length()));
                    }
                }
                bufferedReader.close();
            }catch(Exception e){
                e.printStackTrace();
            }
            AppPiggy.getApp().getMapObj().put(CACHE_KEY, tmpMap);
        }
        if(tmpMap == null){
            tmpMap = new HashMap<>();
            AppPiggy.getApp().getMapObj().put(CACHE_KEY, tmpMap);
        }
        // An empty map gets a placeholder entry and is written out, so the next call returns it at
        // the size check instead of rereading the file. The writer thread calls getCache under the
        // same class lock, so it starts writing only after this call returns.
        if(tmpMap.size() == 0){
            tmpMap.put("test", "test");
            writeCacheAsync();
        }
        return tmpMap;
    }

    public static void put(String key, String value){
        synchronized (KeyValueStore.class) {
            getCache().put(key, value);
        }
    }
    /**
     * Each call starts a new thread that rewrites the whole file. Writers hold the class lock,
     * so they run one at a time and put cannot change the map during a write.
     */
    public static void writeCacheAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (KeyValueStore.class) {
                try {
                    FileOutputStream fout = new FileOutputStream(getCacheFile());
                    OutputStreamWriter dout = new OutputStreamWriter(fout);
                    for (Map.Entry<String, String> map : getCache().entrySet()) {
                        // A value holding a newline is read back as two lines, and the second is
                        // kept only if it has a colon.
                        String key = map.getKey() + ":" + map.getValue() + "\n";
                        dout.write(key);
                    }
                    dout.close();
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }

            }
        }).start();
    }

    static void preload(){
        getCache();
    }
}
