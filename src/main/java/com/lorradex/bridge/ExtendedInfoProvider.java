/*
 * Abstract provider of device and app context, such as model, OS version, carrier, region and
 * process name, plus a free-form extras map, for a host that calls Function.apply. dispatch
 * responds only to action -99999986. For it, dispatch returns the SparseArray form of a cached set
 * whose entries are suppliers bound to the abstract getters. The subclass computes each value when
 * the host invokes the matching supplier, not when the set is built.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

@BridgeMeta(value = {0, 1, 491, 25})
public abstract class ExtendedInfoProvider implements Function {

    /** 获取扩展数据 */
    public abstract Map<String, String> getExtras();

    /** 获取应用名称 */
    public abstract String getAppName();

    /** 获取版本号 */
    public abstract String getAppVersion();

    /** 获取地区码 */
    public abstract String getRegion();

    /** 获取ROM 名称 */
    public abstract String getRomName();

    /** 获取手机型号 */
    public abstract String getModel();

    /** 获取系统版本 */
    public abstract String getOsVersion();

    /** 获取手机厂商 */
    public abstract String getManufacturer();

    /** 获取运营商 */
    public abstract String getCarrier();

    /** 获取会话ID */
    public abstract String getSessionId();

    /** 获取品牌 */
    public abstract String getBrand();

    /** 获取CPU 架构 */
    public abstract String getCpuAbi();

    /** 获取渠道ID */
    public abstract String getChannel();

    /** 获取来源 */
    public abstract String getSource();

    /** 获取网络状态 */
    public abstract int getNetworkType();

    /** 获取机器架构 */
    public abstract String getArchitecture();

    /** 获取进程名称 */
    public abstract String getProcessName();

    private PluginValueSet createInfoSet() {
        // Keys run from 271006 to 271020 and then jump to 271051 and 271052. They do not follow
        // the getter declaration order: channel and source sit at 271010 and 271011, before ROM
        // name. The key for each getter therefore comes from this mapping alone.
        ValueSetBuilder builder = ValueSetBuilder.create();
        // The extras are exposed as one supplier of the whole map, so the host receives whatever
        // Map instance the subclass returns.
        builder.put(271006, (Supplier<Map<String, String>>) this::getExtras);
        builder.put(271007, (Supplier<String>) this::getAppName);
        builder.put(271008, (Supplier<String>) this::getAppVersion);
        builder.put(271009, (Supplier<String>) this::getRegion);
        builder.put(271010, (Supplier<String>) this::getChannel);
        builder.put(271011, (Supplier<String>) this::getSource);
        // The int network type is boxed through Supplier<Integer>, so every read yields an
        // Integer.
        builder.put(271012, (Supplier<Integer>) this::getNetworkType);
        builder.put(271013, (Supplier<String>) this::getRomName);
        builder.put(271014, (Supplier<String>) this::getModel);
        builder.put(271015, (Supplier<String>) this::getOsVersion);
        builder.put(271016, (Supplier<String>) this::getManufacturer);
        builder.put(271017, (Supplier<String>) this::getCarrier);
        builder.put(271018, (Supplier<String>) this::getSessionId);
        builder.put(271019, (Supplier<String>) this::getBrand);
        builder.put(271020, (Supplier<String>) this::getCpuAbi);
        builder.put(271051, (Supplier<String>) this::getArchitecture);
        builder.put(271052, (Supplier<String>) this::getProcessName);
        return builder.build();
    }

    public PluginValueSet valueSet;

    public PluginValueSet getValueSet() {
        PluginValueSet vs = valueSet;
        // Unlike BasicInfoProvider, the cached set itself is returned, so every caller shares one
        // instance.
        if (vs != null) {
            return vs;
        }
        vs = createInfoSet();
        valueSet = vs;
        return vs;
    }

    public Object dispatch(SparseArray<Object> vk) {
        if (vk == null) {
            return null;
        }
        PluginValueSet receiveValueSet = ValueSetBuilder.fromArray(vk).build();
        // Only the action code is read; other entries in the incoming array are ignored.
        int intValue = receiveValueSet.intValue(-99999987);
        switch (intValue) {
            case -99999986:
                return getValueSet().sparseArray();
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        // A null argument casts cleanly and makes dispatch return null.
        return dispatch((SparseArray<Object>) o);
    }
}
