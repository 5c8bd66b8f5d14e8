// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the compliance check's result.
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, ?> extra);
}
