/*
 * Keeps keyed objects in a size-bounded LruCache. Entries pushed out by trimming are demoted to
 * soft or weak references under the same key, so a later get can revive them. A get miss runs the
 * create hook, which tries the reference table first and then the optional ISizeOf factory. A
 * shared ReferenceQueue collects references whose objects were reclaimed, and trimEmpty drops
 * their keys.
 */
package com.evlavo.lib.compont;

import androidx.collection.LruCache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 通用缓存对象:key:value形式<br>
 * 缓存机制:<br>
 * <p>
 * 1.软引用:<br>
 * -->LRUCache-->SoftReference<br>
 * <p>
 * 2.弱引用:<br>
 * -->LRUCache-->WeakReference<br>
 * <p>
 * <I>此类非线程安全,需要使用者自行保护</I>
 */

public class AnyCache<T> {
    ISizeOf<T> mSizer = null;
    LruCache<String, T> mCacheHard = null;
    /**
     * Every demoted reference registers with this one queue, so trimEmpty can find the cleared
     * ones.
     */
    ReferenceQueue<?> mSfq = null;
    Hashtable<String, IReference<T>> mCacheSoft = null;
    HashMap<String, Integer> mCacheSize = null;
    boolean mWeekReference = false;

    /**
     * @param maxSize   小于等于0则取默认的1/8
     * @param isHandGc  溢出时是否使用弱引用(否则使用软引用)
     * @param pSizeCalc 大小计算,小于0则保持默认值
     */
    public AnyCache(int maxSize, boolean isHandGc, ISizeOf<T> pSizeCalc) {
        // maxSize is counted in whatever units sizeOf returns. For example, a maxMemory of
        // 268435456 gives a default of 33554432, which acts as an entry count when every size
        // falls back to 1.
        int size = maxSize <= 0 ? (int) (Runtime.getRuntime().maxMemory() / 8) : maxSize;
        mSizer = pSizeCalc;
        mWeekReference = isHandGc;
        mSfq = new ReferenceQueue<>();
        mCacheHard = new LruCache<String, T>(size) {

            /**
             * {@inheritDoc}
             */
            @Override
            protected int sizeOf(String key, T value) {
                int n = 0;
                if (null != mSizer) {
                    n = mSizer.sizeOf(key, value);
                }
                // Sizer results of 0 or 1 count as unknown: a recorded size is used instead, and
                // if n is still below 1, LruCache's default of 1 applies. For example, sizer 1
                // with 2048 recorded gives 2048; sizer 500 gives 500; no sizer and nothing
                // recorded gives 1.
                if (n <= 1) {
                    Integer mapSize = mCacheSize.get(key);
                    if (null != mapSize) {
                        n = mapSize;
                    }
                    if (n < 1) {
                        n = super.sizeOf(key, value);
                    }
                }
                print("put key " + key + ",size=" + n + ",obj=" + value);
                return n;

            }

            /**
             * {@inheritDoc}
             */
            @Override
            protected void entryRemoved(boolean evicted, String key, T oldValue, T newValue) {
                // Only evictions from trimming are demoted. A value replaced by put or taken out
                // by remove arrives with evicted false and is dropped.
                if (evicted && oldValue != null) {
                    IReference<T> ref = mWeekReference ? new KeyWeekReference<>(key, oldValue, mSfq)
                            : new KeySoftReference<>(key, oldValue, mSfq);
                    mCacheSoft.put(key, ref);
                    print("hard cache overflow key=" + key + "abord old obj=" + oldValue + ",because of new obj " + newValue);
                }
            }

            /**
             * {@inheritDoc}
             */
            @Override
            protected T create(String key) {
                // A live reference is removed from the table and its object returned, which
                // LruCache.get then stores in the hard cache. Otherwise the sizer, if any, builds
                // the object.
                T lret = null;
                IReference<T> sf = mCacheSoft.get(key);
                lret = null == sf ? null : sf.getVal();
                if (null == lret) {
                    if (sf != null) {
                        print("reference cache contain empty reference need trim empty");
                        // A reference whose object was cleared triggers a purge of queued
                        // references before the factory is tried.
                        trimEmpty();
                    }
                    if (null != mSizer) {
                        lret = mSizer.create(key);
                        if (null != lret) {
                            put(key, lret);
                            print("create by key " + key + ",obj=" + lret);
                        }
                    }
                } else {
                    print("get obj from reference cache and add to hard cache,key=" + sf.getKey());
                    mCacheSoft.remove(sf.getKey());
                }
                return lret;
            }
        };
        // These are created after the LruCache but before any put or get, which are the only paths
        // into the overrides that read them.
        mCacheSoft = new Hashtable<>();
        mCacheSize = new HashMap<>(16);
    }

    private void print(String p) {
        System.out.println(p);
    }

    /**
     * 清除弱引用或软引用
     * <p>
     * return 清除引用个数
     */
    @SuppressWarnings("unchecked")
    public int trimEmpty() {
        int allRm = 0;
        // 开始清除
        IReference<T> ref = null;
        while ((ref = (IReference<T>) mSfq.poll()) != null) {
            if (ref != null) {
                String key = ref.getKey();
                mCacheSoft.remove(key);
                // A recorded size is kept while the key is still in the hard cache, since sizeOf
                // may need it again. snapshot() gives a copy to test against.
                if (mCacheSize.containsKey(key) && !mCacheHard.snapshot().containsKey(key)) {
                    mCacheSize.remove(key);
                }
                allRm++;
            }
        }
        print("trim empty reference count=" + allRm);
        return allRm;
    }

    public void put(String key, T val) {
        print("++++++++++++++++++++++++++prepare put key " + key + ",obj=" + val);
        mCacheHard.put(key, val);
    }

    /**
     * objSize is recorded only when it is above 1. It is stored before the put, so sizeOf for this
     * put and later size lookups for this key can see it.
     */
    public void put(String key, T val, int objSize) {
        print("++++++++++++++++++++++++++prepare put key " + key + ",obj=" + val);
        if (objSize > 1) {
            mCacheSize.put(key, objSize);
        }
        mCacheHard.put(key, val);
    }

    public T get(String key) {
        // On a miss, LruCache.get calls create, so this may revive a demoted object or build one
        // first. A null result means both failed.
        T obj = mCacheHard.get(key);
        if (null != obj) {
            print("------------------------get " + key + ",from hard cache,obj=" + obj);
        }
        return obj;
    }

    /**
     * Remembers its key so a reference polled from the queue can be mapped back to its table
     * entry.
     */
    static class KeyWeekReference<X> extends WeakReference<X> implements IReference<X> {
        private String mKey = null;

        public KeyWeekReference(String key, X val) {
            super(val);
            mKey = key;
        }

        @SuppressWarnings("unchecked")
        public KeyWeekReference(String key, X val, ReferenceQueue q) {
            super(val, q);
            mKey = key;
        }
        /** {@inheritDoc} */
        @Override
        public String getKey() {
            return mKey;
        }

        @Override
        public X getVal() {
            return get();
        }
    }

    /**
     * Same as KeyWeekReference, but soft, so its object is cleared only in response to memory
     * demand.
     */
    static class KeySoftReference<X> extends SoftReference<X> implements IReference<X> {
        private String mKey = null;

        public KeySoftReference(String key, X val) {
            super(val);
            mKey = key;
        }

        @SuppressWarnings("unchecked")
        public KeySoftReference(String key, X val, ReferenceQueue q) {
            super(val, q);
            mKey = key;
        }

        @Override
        public String getKey() {
            return mKey;
        }

        @Override
        public X getVal() {
            return get();
        }
    }

    interface IReference<X> {
        String getKey();

        X getVal();
    }

    /**
     * A null from create means there is no object for the key. sizeOf results of 1 or less fall
     * back to the other size sources.
     */
    public interface ISizeOf<E> {
        /**
         * 默认创建方法
         *
         * @param key 键
         * @return 创建的对象
         */
        E create(String key);

        /**
         * 对象大小
         *
         * @param key 键
         * @param val 值
         * @return 对象大小
         */
        int sizeOf(String key, E val);
    }
}
