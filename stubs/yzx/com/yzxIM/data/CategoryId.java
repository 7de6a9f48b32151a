// Stand-in for the yzx IM SDK (stubs/yzx): the kind of a conversation.
package com.yzxIM.data;

public enum CategoryId {
    PERSONAL,
    BROADCAST
}
