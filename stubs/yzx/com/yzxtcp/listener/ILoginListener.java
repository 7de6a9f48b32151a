// Stand-in for the yzx IM SDK (stubs/yzx): told the outcome of UCSManager.connect.
package com.yzxtcp.listener;

import com.yzxtcp.data.UcsReason;

public interface ILoginListener {
    void onLogin(UcsReason reason);
}
