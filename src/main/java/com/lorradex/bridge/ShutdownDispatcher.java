/*
 * Termination-side dispatcher built on BaseDispatcher. It answers -99999986 with a cached copy of
 * the base set and 270007 by calling the subclass hook createDefaultSet. All other codes go to
 * BaseDispatcher.dispatch. The cache lives in a valueSet field that hides the base one.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

/** 终止入口 */
@BridgeMeta(value = {0, 1, 491, 75})
public abstract class ShutdownDispatcher extends BaseDispatcher {

    private PluginValueSet createSet() {
        // super.getValueSet builds and stores the base set before it is copied.
        PluginValueSet vs = super.getValueSet();
        PluginValueSet set = ValueSetBuilder.fromSet(vs).build();
        return set;
    }

    public PluginValueSet valueSet;

    // A void hook that receives no data from the incoming array.
    public abstract void createDefaultSet();

    @Override
    public PluginValueSet getValueSet() {
        PluginValueSet vs = valueSet;
        if (vs != null) return vs;
        PluginValueSet result = createSet();
        valueSet = result;
        return result;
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
            // Case order differs from the sibling dispatchers but has no effect, since each case
            // returns.
            case -99999986:
                PluginValueSet set = getValueSet();
                return set.sparseArray();
            // The same code 270007 triggers createDefaultSet in all three hook-style dispatchers.
            case 270007:
                this.createDefaultSet();
                return null;
        }
        // Getter and unknown codes are resolved by the base switch.
        return super.dispatch(vk);
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
