// Stand-in for the yzx IM SDK (stubs/yzx): told of connection changes and of messages received.
package com.yzxtcp.listener;

import com.yzxIM.data.db.ChatMessage;
import com.yzxtcp.data.UcsReason;

import java.util.List;

public interface ISdkStatusListener {
    void onSdkStatus(UcsReason reason);

    void onReceiveMessage(List<ChatMessage> messages);
}
