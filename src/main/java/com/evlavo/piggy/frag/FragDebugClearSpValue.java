/*
 * Debug screen for inspecting and deleting shared-preference entries by key. During argument
 * parsing it reads every key from the preference store on an IO thread, caches the keys in allKeys
 * and shows them in a RecyclerView. Tapping a row copies its key into the text field. Three
 * buttons then act on the field: one logs the key's value read as each primitive type, one filters
 * the cached key list by substring, and one removes the key if it exists. Only loadAllKeys adds to
 * allKeys, so removing a key changes neither allKeys nor the visible list.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.fund.base.prefs.SharedPrefHolder;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.arch.VmSingleObserverBase;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.home.topic.view.SpaceItemDecoration;

import evlavo.android.piggy.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FragDebugClearSpValue extends AbsPiggyFrag{
    private EditText keyInput;
    /**
     * Built once in the constructor and attached to the RecyclerView in stepAllViews; showKeyList
     * replaces all of its items at once.
     */
    private final SimpleTypeAdapter<String> adapter;
    /**
     * Master copy of the preference keys, only ever appended to by loadAllKeys; it is the source
     * for substring searches and for resetting the list when the query is empty.
     */
    private final List<String> allKeys;

    /**
     * The adapter is wired before any view exists: a static creator builds the rows, and an
     * instance binder lets each row reach this fragment's key field.
     */
    public FragDebugClearSpValue() {
        adapter = new SimpleTypeAdapter.Builder<String>()
                .setViewCreator(FragDebugClearSpValue::createViewHolder)
                .setBinder(this::bindViewHolder)
                .build();

        allKeys = new LinkedList<>();
    }

    /**
     * Every row uses the same key-value item layout, so viewType is not consulted.
     */
    private static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType){
        return new ItemViewHolder(parent, R.layout.main_item_sp_key_value);
    }
    /**
     * The adapter only receives lists of String keys from showKeyList, so this cast holds for
     * every item this class supplies.
     */
    private void bindViewHolder(RecyclerView.ViewHolder holder, int pos, Object item){
        String key = (String) item;
        bindKeyItem(holder.itemView, key);
    }
    /**
     * The click listener is reinstalled on every bind and captures the current key, so a recycled
     * row always copies the key it now shows.
     */
    private void bindKeyItem(View view, String key){
        TextView tvKey = view.findViewById(R.id.spKey);
        tvKey.setText(key);
        view.setOnClickListener((v) ->{
           onKeyItemClick(key, v);
        });
    }
    private void onKeyItemClick(String key, View view){
        fillKeyInput(key);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.main_frag_debug_clear_sp_value;
    }
    @Override
    protected void stepAllViews(View view, Bundle savedInst) {
        RecyclerView recyclerView = view.findViewById(R.id.spKeyValueList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(4.0f), 0, 0, 0));
        recyclerView.setAdapter(adapter);

        keyInput = view.findViewById(R.id.etSpKey);
        Button btnVlInfo = view.findViewById(R.id.btnClear);
        Button btnSearch = view.findViewById(R.id.btnSearch);
        Button btnGetValue = view.findViewById(R.id.btnGetValue);
        btnVlInfo.setOnClickListener(v -> onClearClick(v));
        btnSearch.setOnClickListener(v -> onSearchClick(v));
        btnGetValue.setOnClickListener(v -> onGetValueClick(v));
    }
    private void onClearClick(View view){
        clearKeyValue();
    }
    private void onSearchClick(View view){
        searchKeys();
    }
    private void onGetValueClick(View view){
        logKeyValue();
    }
    /**
     * The stored type is unknown, so after reporting contains() the same key is read as boolean,
     * int, float and string in turn, with the defaults false, 0, 0.0f and null.
     */
    private void logKeyValue(){
        String key = keyInput.getText().toString();
        // An empty field stops here with a popup instead of querying the store.
        if(TextUtils.isEmpty(key)){
            LogUtils.pop("KEY不能为空");
            return;
        }

        boolean exists = SharedPrefUtils.INSTANCE.contains(key);
        LogUtils.d("SP", "key:" + key + ", value exists:" + exists);

        LogUtils.d("SP", "key:" + key + ", boolean value:" + SharedPrefUtils.INSTANCE.getBoolean(key, false));
        LogUtils.d("SP", "key:" + key + ", int value:" + SharedPrefUtils.INSTANCE.getInt(key, 0));
        LogUtils.d("SP", "key:" + key + ", float value:" + SharedPrefUtils.INSTANCE.getFloat(key, 0.0f));
        LogUtils.d("SP", "key:" + key + ", string value:" + SharedPrefUtils.INSTANCE.getString(key, null));

        // The popup reflects only contains(); the typed readings go to Logcat under the tag SP.
        if(exists){
            LogUtils.pop("值存在，请查看Logcat");
        }else{
            LogUtils.pop("值不存在！");
        }
    }
    /**
     * An empty query restores the full cached list. Otherwise each key gets a case-sensitive
     * substring test: the query "user" keeps "last_user_id" but not "User".
     */
    private void searchKeys(){
        String key = keyInput.getText().toString();
        if(TextUtils.isEmpty(key)){
            showKeyList(allKeys);
            LogUtils.pop("列表已重置");
            return;
        }

        // Presized so that even if every key matches, the list never has to grow. Null and empty
        // keys are skipped before the contains test.
        List<String> searchedList = new ArrayList<>(allKeys.size());
        for(String keyItem : allKeys){
            if(keyItem != null && !keyItem.isEmpty() && keyItem.contains(key)){
                searchedList.add(keyItem);
            }
        }
        LogUtils.pop(String.format("共搜索到%d条数据，请查看列表", searchedList.size()));
        showKeyList(searchedList);
    }
    /**
     * Checks existence first so that a missing key gets its own message. After a removal the
     * displayed list and allKeys are left unchanged.
     */
    private void clearKeyValue(){
        String key = keyInput.getText().toString();
        if(TextUtils.isEmpty(key)){
            LogUtils.pop("没有指定KEY");
            return;
        }

        boolean exists = SharedPrefUtils.INSTANCE.contains(key);
        if(!exists){
            LogUtils.pop("Sp文件中不存在该KEY");
            return;
        }

        SharedPrefUtils.INSTANCE.remove(key);

        LogUtils.pop("清除成功");
    }
    
    private void showKeyList(List<String> list){
        adapter.setItems(list);
    }
    
    private void fillKeyInput(String key){
        keyInput.setText(key);
    }

    @Override
    protected void parseArgment(Bundle arg) {
        loadAllKeys();
    }

    /**
     * Reads the keys on the IO scheduler and delivers them on the main thread. The observer is
     * built with a ClearViewModel obtained for this fragment.
     */
    private void loadAllKeys(){
        Single.fromCallable(FragDebugClearSpValue::queryAllSpKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new VmSingleObserverBase(
                                ViewModelUtils.getViewModelForFragment(this, ClearViewModel.class)){
                            @Override
                            public void onSuccess(Object data) {
                                // The raw List comes from queryAllSpKeys and holds only the String
                                // keys of the preference map.
                                handleKeys((List) data);
                            }

                            public void handleKeys(List<String> keys){
                                // An empty store leaves allKeys and the list untouched and only
                                // shows a popup.
                                if(keys.isEmpty()){
                                    LogUtils.pop("无数据");
                                    return;
                                }
                                allKeys.addAll(keys);
                                // The adapter receives the freshly loaded list, not allKeys, so
                                // the two hold separate lists with the same contents.
                                showKeyList(keys);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                LogUtils.pop("数据解析失败");
                            }
                        }
                );
    }
    /**
     * Only the keys of getAll() are kept, copied into a raw LinkedList; the values are discarded.
     */
    private static List queryAllSpKeys() throws Exception{
        Map<String, ?> map = SharedPrefHolder.getPreferences().getAll();
        return new LinkedList(map.keySet());
    }

    /**
     * Caches no child views, so bindKeyItem looks up the key TextView on every bind.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder{
        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }
}
