/*
 * Abstract switch-style dispatcher layered on BaseDispatcher. Action -99999986 returns a set that
 * extends the base set with suppliers for createDefaultSet (270008) and isActive (270011). Codes
 * 270009 and 270010 pass an argument from key 0 into setFlag or setHandler, and 271048 and 271049
 * call reset and stop. Other codes fall back to BaseDispatcher.dispatch for isEnabled and the info
 * getters.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.callback.FunctionCallback;
import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * 开关入口
 */
@BridgeMeta(value = {0, 1, 491, 3})
public abstract class ToggleDispatcher extends BaseDispatcher {

    // Hides BaseDispatcher.valueSet and is filled only inside dispatch. The inherited getValueSet
    // still returns the base set without the two toggle keys.
    public PluginValueSet valueSet;

    // Exposed as a supplier under 270008, so it runs whenever the host reads that key rather than
    // when the set is built.
    public abstract boolean createDefaultSet();

    /** 获取当前开关状态 */
    public abstract boolean isActive();

    private PluginValueSet createValueSet() {
        // super.getValueSet also populates the base cache, which this builder then extends.
        ValueSetBuilder set = ValueSetBuilder.fromSet(super.getValueSet());
        set.put(270008, (Supplier<Boolean>) this::createDefaultSet);
        set.put(270011, (Supplier<Boolean>) this::isActive);
        return set.build();
    }

    @Override
    public Object dispatch(SparseArray<Object> vk) {
        if (vk == null) {
            return null;
        }
        PluginValueSet receiveValueSet = ValueSetBuilder.fromArray(vk).build();
        int intValue = receiveValueSet.intValue(-99999987);
        receiveValueSet.objectValue(-99999985, Class.class);
        switch (intValue) {
            case -99999986:
                // Built on the first -99999986 request and reused by later ones.
                PluginValueSet set = valueSet;
                if (set != null) return set.sparseArray();
                set = createValueSet();
                valueSet = set;
                return set.sparseArray();
            case 270009:
                // The argument travels under key 0 of the same array that carries the action code.
                setFlag(receiveValueSet.booleanValue(0));
                return null;
            case 270010:
                // The raw Function under key 0 is wrapped in FunctionCallback before it reaches
                // the subclass.
                setHandler(new FunctionCallback(receiveValueSet.objectValue(0, Function.class)));
                return null;
            case 271048:
                reset();
                return null;
            case 271049:
                stop();
                return null;
        }
        return super.dispatch(vk);
    }

    public abstract void stop();

    public abstract void reset();

    /** 设置取值回调 */
    public abstract void setHandler(FunctionCallback handler);

    public abstract void setFlag(boolean bReboot);

    @Override
    public Object apply(Object o) {
        // Delegates to this class's dispatch, so toggle codes are checked before the base getters.
        return dispatch((SparseArray<Object>) o);
    }
}
