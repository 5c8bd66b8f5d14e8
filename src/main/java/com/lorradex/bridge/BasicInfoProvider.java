/*
 * Abstract provider of five descriptive values (name, title, subtitle, level, description) that a
 * host reads through Function.apply. The only action dispatch answers is -99999986, which returns
 * a SparseArray of suppliers bound to the abstract getters. Each value is therefore read when the
 * host calls its supplier, not when the set is built.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

//数据实现抽象类
@BridgeMeta(value = {0, 1, 491, 18})
public abstract class BasicInfoProvider implements Function {

    /** 获取名称 */
    public abstract String getName();

    /** 获取标题 */
    public abstract String getTitle();

    /** 获取子标题 */
    public abstract String getSubtitle();

    /** 获取等级 */
    public abstract int getLevel();

    /** 获取描述 */
    public abstract String getDescription();

    private PluginValueSet createInfoSet() {
        // Keys 271001 to 271005 each map to a method reference, so implementations run at lookup
        // time and may return a different value on each read.
        ValueSetBuilder builder = ValueSetBuilder.create();
        builder.put(271001, (Supplier<String>) this::getName);
        builder.put(271002, (Supplier<String>) this::getTitle);
        builder.put(271003, (Supplier<String>) this::getSubtitle);
        builder.put(271004, (Supplier<Integer>) this::getLevel);
        builder.put(271005, (Supplier<String>) this::getDescription);
        return builder.build();
    }

    public PluginValueSet valueSet;

    // 每次返回缓存集合的副本
    public PluginValueSet getValueSet() {
        PluginValueSet vs = valueSet;
        // The supplier set is built once, on first use, and stored in valueSet.
        if (vs == null) {
            vs = createInfoSet();
            valueSet = vs;
        }
        // This differs from ExtendedInfoProvider, which returns its cached set directly: here
        // every call wraps the cache through fromSet again.
        return ValueSetBuilder.fromSet(vs).build();
    }

    public Object dispatch(SparseArray<Object> vk) {
        if (vk == null) {
            return null;
        }
        PluginValueSet receiveValueSet = ValueSetBuilder.fromArray(vk).build();
        int intValue = receiveValueSet.intValue(-99999987);
        // Every other action code returns null.
        switch (intValue) {
            case -99999986:
                return getValueSet().sparseArray();
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
