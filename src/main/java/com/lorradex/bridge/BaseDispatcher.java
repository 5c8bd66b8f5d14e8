/*
 * Abstract entry point that a host calls through Function.apply with a SparseArray. dispatch wraps
 * the array in a PluginValueSet, reads an action code from key -99999987 and routes it to one of
 * the abstract getters that subclasses implement. Action -99999986 instead returns the contents of
 * a lazily built value set, which here starts empty. Subclasses widen that set by overriding
 * getValueSet, handle their own codes first and pass the rest back to this dispatch.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.List;
import java.util.function.Function;

/**
 * 基础入口
 */
@BridgeMeta(value = {0, 1, 491, 27})
public abstract class BaseDispatcher implements Function {

    public abstract boolean isEnabled();

    public abstract List<BasicInfoProvider> getProviders();

    public abstract ExtendedInfoProvider getPrimaryInfo();

    public abstract List<ExtendedInfoProvider> getInfoList();

    public abstract List<ExtendedInfoProvider> getExtraInfoList();

    public abstract ExtendedInfoProvider getFallbackInfo();

    private PluginValueSet createDefaultSet() {
        return ValueSetBuilder.create().build();
    }

    public PluginValueSet valueSet;

    // Builds an empty set on the first call and caches it in valueSet. Later calls return the
    // cached instance, and assigning valueSet from outside replaces what is returned.
    public PluginValueSet getValueSet() {
        PluginValueSet vs = valueSet;
        if (vs != null) return vs;
        PluginValueSet result = createDefaultSet();
        valueSet = result;
        return result;
    }

    public Object dispatch(SparseArray<Object> vk) {
        if (vk == null) {
            return null;
        }
        PluginValueSet receiveValueSet = ValueSetBuilder.fromArray(vk).build();
        int intValue = receiveValueSet.intValue(-99999987);
        receiveValueSet.objectValue(-99999985, Class.class);
        // Codes that only subclasses handle, and any unknown code, fall out of this switch and
        // return null.
        switch (intValue) {
            case 270001:
                // The cast only returns the autoboxed Boolean unchanged.
                return Boolean.class.cast(isEnabled());
            case 270002:
                return getProviders();
            case 270003:
                return getInfoList();
            case 270004:
                return getPrimaryInfo();
            case 270005:
                return getExtraInfoList();
            case 270006:
                return getFallbackInfo();
            case -99999986:
                return getValueSet().sparseArray();
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        // The cast is unchecked: a non-SparseArray argument throws ClassCastException here, while
        // null passes through and dispatch returns null.
        return dispatch((SparseArray<Object>) o);
    }
}
