/*
 * List adapter for contacts that inflates R.layout.item_contact for each row and binds the name,
 * phone and a section letter. Sections are keyed by the first character of each item's sort key. A
 * row shows its letter header only when it is the first row with that character, so items need to
 * be sorted by sort key, as ContactComparator does, for headers to group correctly.
 */
package com.evlavo.piggy.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;

import evlavo.android.piggy.R;

import java.util.List;

public class ContactAdapter extends AbsAdp<ContactItem> {

    public ContactAdapter(Context ctx, List<ContactItem> items) {
        super(ctx, items);
    }


    @Override
    protected View getViewFromXml(int pos, ViewGroup parent) {
        return mLf.inflate(R.layout.item_contact, null);
    }

    public void replaceItems(List<ContactItem> items) {
        clearItems();
        addItems(items, true, true);
    }

    /**
     * Returns the first sort-key character as an int; the sort key must be non-empty, or charAt(0)
     * throws.
     */
    public int getSectionForPosition(int position) {
        return mItems.get(position).getSortKey().charAt(0);
    }

    /**
     * Scans linearly for the first index whose sort key starts with the section character, and
     * returns -1 when none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mItems.get(i).getSortKey();
            char       firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }


    @Override
    protected AbsViewHolder<ContactItem> getViewHolder() {
        return new ContactViewHolder();
    }


    private class ContactViewHolder extends AbsViewHolder<ContactItem> {

        TextView nameView, phoneView, letterView;


        @Override
        protected void initData(ContactItem item, boolean isRefresh) {
            bindItem(item, isRefresh);
        }


        @Override
        protected void initView(View convertView, int position) {

            nameView = convertView.findViewById(R.id.contact_name);
            phoneView = convertView.findViewById(R.id.contact_phone);
            letterView = convertView.findViewById(R.id.contact_letter);
        }

        protected void bindItem(ContactItem item, boolean isRefresh) {
            nameView.setText(item.getName());
            phoneView.setText(item.getPhone());

            int section = getSectionForPosition(mIndex);
            int pos     = getPositionForSection(section);

            // Example: sort keys "A", "A", "B" give header rows at indexes 0 and 2 only.
            if (mIndex == pos) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(item.getSortKey());
            } else {
                letterView.setVisibility(View.GONE);
            }
        }
    }
}
