/*
 * Holds a map from type keys to converter factories, built through the nested Builder. A builder
 * starts either empty or from an existing instance's factories via newBuilder. addConverterFactory
 * rejects a null factory and replaces any factory under the same key. build copies the entries
 * into a fresh map, so later changes to the builder do not affect the built instance.
 */
package com.evlavo.fund.net.http;

import com.evlavo.fund.net.interfaces.Converter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description Retrofit
 */

public final class Retrofit {
    final Map<String, Converter.Factory> converterFactories;

    Retrofit(Map<String, Converter.Factory> converterFactories){
        this.converterFactories = converterFactories;
    }

    public Map<String, Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    public Builder newBuilder(){
        return new Builder(this);
    }
    /**
     * 构建Retrofit的辅助类
     */
    public static final class Builder{
        private final Map<String, Converter.Factory> converterFactories = new HashMap<>();
        public Builder(){
        }
        Builder(Retrofit retrofit) {
            this.converterFactories.putAll(retrofit.converterFactories);
        }
        public Builder addConverterFactory(String type,Converter.Factory factory){
            // Only the factory is checked; HashMap also accepts a null type key.
            converterFactories.put(type, checkNotNull(factory, "factory == null"));
            return this;
        }
        public Retrofit build(){
            // The one extra slot leaves room in the new map's initial capacity.
            Map<String, Converter.Factory> factories = new HashMap<>(converterFactories.size() + 1);
            factories.putAll(converterFactories);
            return new Retrofit(factories);
        }
        <T> T checkNotNull(T object, String message) {
            if (object == null) {
                throw new NullPointerException(message);
            }
            return object;
        }

    }
}
