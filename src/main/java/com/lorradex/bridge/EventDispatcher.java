/*
 * Event-side dispatcher built on BaseDispatcher, with the same routing as the callback dispatcher.
 * Action 270007 calls the subclass hook createDefaultSet and returns null. Action -99999986
 * returns a copy of the base set, cached in this class's own valueSet. All other codes go to
 * BaseDispatcher.dispatch.
 */
package com.lorradex.bridge;

import android.util.SparseArray;

import com.lorradex.meta.BridgeMeta;
import com.lorradex.proto.ValueSetBuilder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

// 事件入口
@BridgeMeta(value = {0, 1, 491, 52})
public abstract class EventDispatcher extends BaseDispatcher {

    private PluginValueSet createSet() {
        // Building the copy goes through super.getValueSet, so the base cache is filled first.
        PluginValueSet vs = super.getValueSet();
        PluginValueSet set = ValueSetBuilder.fromSet(vs).build();
        return set;
    }

    public PluginValueSet valueSet;

    // A void hook with no arguments; it is unrelated to the private base method that shares its
    // name.
    public abstract void createDefaultSet();

    @Override
    public PluginValueSet getValueSet() {
        PluginValueSet vs = valueSet;
        if (vs != null) return vs;
        PluginValueSet result = createSet();
        valueSet = result;
        return result;
    }

    //事件id
    private static final int DEF_DELTA_INTERVAL=270007;

    @Override
    public Object dispatch(SparseArray<Object> vk) {
        if (vk == null) {
            return null;
        }
        PluginValueSet receiveValueSet = ValueSetBuilder.fromArray(vk).build();
        int intValue = receiveValueSet.intValue(-99999987);
        receiveValueSet.objectValue(-99999985, Class.class);
        switch (intValue) {
            // Answered before delegation, so BaseDispatcher never handles this code.
            case DEF_DELTA_INTERVAL:
                this.createDefaultSet();
                return null;
            case -99999986:
                PluginValueSet set = getValueSet();
                return set.sparseArray();
        }
        // Getter codes and unknown codes are resolved by the base switch.
        return super.dispatch(vk);
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }
}
