/*
 * Orders contacts by sort key for the contact list, placing "@" first and "#" last.
 */
package com.evlavo.piggy.contact;

import java.util.Comparator;

public class ContactComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareContacts((ContactItem) lhs, (ContactItem) rhs);
    }

    public int compareContacts(ContactItem lhs, ContactItem rhs) {
        // 将 字符 "@" 排在  "#" 以前.

        if (lhs.getSortKey() != null && lhs.getSortKey().equals(rhs.getSortKey())) {
            return 0;
        }
        // Example: "A" vs "#" returns -1 here, and "#" vs "Z" returns 1 below; all other keys fall
        // through to String.compareTo.
        if ("@".equals(lhs.getSortKey()) || "#".equals(rhs.getSortKey())) {
            return -1;
        } else if ("#".equals(lhs.getSortKey()) || "@".equals(rhs.getSortKey())) {
            return 1;
        }
        return lhs.getSortKey().compareTo(rhs.getSortKey());
    }
}
