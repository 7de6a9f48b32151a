package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain;

/**
 * An enterprise contact: its IM id (eid) and name (ename). Search results built from conversations carry only the
 * name.
 */
public class EnterpriseContactsInfo {
    public String eid;
    public String ename;
}
