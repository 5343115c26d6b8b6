/*
 * Builds the sectioned list behind the weekly topic screens: a theme header row, then up to two
 * groups of comments, a popular group and a fresh group. Each group is a PagedList whose total
 * field carries a type tag (1 popular, 2 fresh) and whose message carries its title. showFirstPage
 * replaces the headers, footers and groups from the first loaded TopicThemeGroup. appendFreshPage
 * then merges later pages into the existing groups, which it locates with findGroups, and creates
 * a group when one is absent. Subclasses supply the row holders, which bindTopicHolder fills, and
 * updateUpState finds a comment by id to refresh its like state in place.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.topic.mode.PagedList;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.mode.TopicThemeGroup;
import com.evlavo.piggy.home.topic.view.AdapterTopic;
import com.evlavo.piggy.home.topic.view.TopicCardBinder;

import evlavo.android.piggy.R;

import java.util.LinkedList;
import java.util.List;

public abstract class AdapterTopicWeekly extends AdapterTopic<Topic> {
    /**
     * The literals 1 and 2 written into and tested on PagedList.total in createPopularGroup,
     * createFreshGroup and findGroups carry the same meaning as these constants.
     */
    private static final int TYPE_POPULAR = 1;
    private static final int TYPE_FRESH = 2;

    public AdapterTopicWeekly(List<PagedList<Topic>> list) {
        super(list);
    }

    @Override
    protected void bindTopicHolder(BaseTopicWeeklyHolder holder, int gi, int pi) {
        PagedList<Topic> cur = getGroup(gi);
        if (cur != null && cur.items != null && pi > -1 && pi < cur.items.size()) {
            holder.bindWithDivider(cur.items.get(pi), pi != 0);
        }
    }

    /**
     * Inflates the shared footer layout, sets the no-topic text and registers the footer under the
     * given footer type.
     */
    private void addNoTopicFooter(RecyclerView rv, int type) {
        View footer = LayoutInflater.from(rv.getContext()).inflate(R.layout.recycler_footer, rv, false);
        TextView tv = footer.findViewById(R.id.tv_footer);
        tv.setText(R.string.text_no_topic_comment);
        addFooter(type, footer, true);
    }

    /**
     * Starts the list over: all headers and footers are cleared, the theme header is added and
     * bound with showMore and first, and one group is built per non-empty list, popular before
     * fresh. For example, three popular topics and no extra topics yield a single popular group of
     * three items.
     */
    public void showFirstPage(TopicThemeGroup group, RecyclerView rv, boolean showMore, boolean first) {
        clearHeaders();
        clearFooters();
        View header = LayoutInflater.from(rv.getContext()).inflate(R.layout.layout_weekly_topic_header, rv, false);
        addHeader(2, header, false);
        TopicCardBinder.bindTheme(group.theme, header, showMore, first);
        List<PagedList<Topic>> bs = new LinkedList<>();
        boolean emptyPopular = TopicWeeklyPresenter.isListEmpty(group.topics);
        boolean emptyFresh = TopicWeeklyPresenter.isListEmpty(group.extraTopics);
        LogUtils.d("Topic", "onFirstPageReady, refresh count:" + sizeOf(group.extraTopics));
        LogUtils.d("Topic", "onFirstPageReady, popular count:" + sizeOf(group.topics));
        if (!emptyPopular) {
            PagedList<Topic> ps = createPopularGroup(rv);
            // The group keeps the very list object from the TopicThemeGroup, so later addAll calls
            // in appendFreshPage grow that same list.
            ps.items = group.topics;
            bs.add(ps);
        }
        if (!emptyFresh) {
            PagedList<Topic> fs = createFreshGroup(rv);
            fs.items = group.extraTopics;
            bs.add(fs);
        }

        // When both lists are empty, an empty fresh group is still set so its title row appears,
        // and the no-topic footer is added after the groups are set.
        if (emptyPopular && emptyFresh) {
            PagedList<Topic> noTopic = new PagedList<>();
            noTopic.message = rv.getContext().getString(R.string.text_title_group_fresh);
            noTopic.total = TYPE_FRESH;
            noTopic.items = new LinkedList<>();
            bs.add(noTopic);
            setGroups(bs);
            addNoTopicFooter(rv, 33);
        } else {
            setGroups(bs);
        }
    }

    /**
     * Merges a later page instead of replacing the list. New popular topics go into the existing
     * popular group, or into a new one inserted at index 0 so that popular stays first. New fresh
     * topics go into the existing fresh group, or into a new one appended at the end.
     */
    public void appendFreshPage(TopicThemeGroup group, boolean noMore, RecyclerView rv) {
        LogUtils.d("Topic", "appendFreshList, refresh count:" + sizeOf(group.extraTopics));
        LogUtils.d("Topic", "appendFreshList, popular count:" + sizeOf(group.topics));
        PagedList<Topic> psEmpty = null;
        PagedList<Topic> fsEmpty = null;
        PagedList<Topic>[] pf = findGroups();
        PagedList<Topic> popular = pf[0];
        PagedList<Topic> fresh = pf[1];
        if (!HomeTextHelper.isCollectionEmpty(group.topics)) {
            if (popular == null) {
                psEmpty = createPopularGroup(rv);
                psEmpty.items = group.topics;
                groups.add(0, psEmpty);
            } else {
                popular.items.addAll(group.topics);
            }
        }
        if (!HomeTextHelper.isCollectionEmpty(group.extraTopics)) {
            if (fresh == null) {
                fsEmpty = createFreshGroup(rv);
                fsEmpty.items = group.extraTopics;
                groups.add(fsEmpty);
            } else {
                fresh.items.addAll(group.extraTopics);
            }
        }
        // On the last page a fresh group is ensured, added with no items if absent, before the end
        // footer is added. findGroups is called again because the groups may have changed above.
        if (noMore) {
            if (findGroups()[1] == null) {
                addGroup(createFreshGroup(rv), false);
            }
            View footer = LayoutInflater.from(rv.getContext()).inflate(R.layout.recycler_footer, rv, false);
            TextView tv = footer.findViewById(R.id.tv_footer);
            tv.setText("\u6ca1\u6709\u66f4\u591a\u5566");
            addFooter(33, footer, false);
        }
        // The groups were edited in place through the groups field, so positions are rebuilt and
        // the whole list is redrawn.
        rebuildPositions();
        notifyDataSetChanged();
    }

    // index 0 holds the popular group, index 1 the fresh group, looked up among the first two groups
    private PagedList<Topic>[] findGroups() {
        // Only the first two groups are inspected. A group whose tag is neither 1 nor 2 fills no
        // slot, and if both carry the same tag, the second one wins. For example, groups tagged 2
        // then 1 give {second, first}.
        PagedList<Topic>[] pf = (PagedList<Topic>[]) new PagedList[]{null, null};
        if (getGroupCount() <= 0) {
            return pf;
        } else if (1 >= getGroupCount()) {
            PagedList<Topic> first = getGroup(0);
            if (1 == first.total) {
                pf[0] = first;
            } else if (2 == first.total) {
                pf[1] = first;
            }
            return pf;
        } else {
            PagedList<Topic> first = getGroup(0);
            if (1 == first.total) {
                pf[0] = first;
            } else if (2 == first.total) {
                pf[1] = first;
            }
            PagedList<Topic> second = getGroup(1);
            if (1 == second.total) {
                pf[0] = second;
            } else if (2 == second.total) {
                pf[1] = second;
            }
            return pf;
        }
    }

    /**
     * The group is returned without items, so the caller must assign them. createFreshGroup
     * follows the same rule, and the last-page branch of appendFreshPage adds such a group with
     * its items still unset.
     */
    private PagedList<Topic> createPopularGroup(RecyclerView rv) {
        PagedList<Topic> ps = new PagedList<>();
        ps.total = 1;
        ps.message = rv.getContext().getString(R.string.text_title_group_popular);
        return ps;
    }

    private PagedList<Topic> createFreshGroup(RecyclerView rv) {
        PagedList<Topic> fs = new PagedList<>();
        fs.message = rv.getContext().getString(R.string.text_title_group_fresh);
        fs.total = 2;
        return fs;
    }

    /**
     * A null id, or having no groups, does nothing. Otherwise only the first item with a matching
     * commentId has its count and up flag changed, and only that row is redrawn. Counting starts
     * after the header rows.
     */
    public void updateUpState(String commentId, String upCount, boolean upBySelf) {
        if (commentId == null) {
            return;
        }
        if (HomeTextHelper.isCollectionEmpty(groups)) {
            return;
        }

        int adapterPosition = getHeaderCount();
        for (int i = 0; i < groups.size(); i++) {
            // Each group takes one adapter position for its title row before its items. With no
            // header and group sizes 3 and 2, the second group's first item is at 1+3+1 = 5.
            adapterPosition++;
            // A group with null or empty items adds only its title row to the running position.
            int count = HomeTextHelper.isCollectionEmpty(groups.get(i).items) ? 0 : groups.get(i).items.size();
            for (int j = 0; j < count; j++) {
                Topic topic = groups.get(i).items.get(j);
                if (StrUtils.equals(topic.commentId, commentId)) {
                    topic.upCount = upCount;
                    topic.up = upBySelf;
                    notifyItemChanged(adapterPosition + j);
                    return;
                }
            }
            adapterPosition += count;
        }
    }

    /**
     * Returns an adapter position for the first item sharing the topic's commentId, or -1 when
     * there are no groups or no match.
     */
    private int indexOfTopic(Topic topic) {
        if (HomeTextHelper.isCollectionEmpty(groups)) {
            return -1;
        }
        int adapterPosition = 0;
        for (int i = 0; i < groups.size(); i++) {
            adapterPosition++;
            for (int j = 0; j < groups.get(i).items.size(); j++) {
                if (StrUtils.equals(groups.get(i).items.get(j).commentId, topic.commentId)) {
                    return adapterPosition + j;
                }
            }
        }
        return -1;
    }

    /**
     * Size that treats null as 0, used by the log lines.
     */
    private int sizeOf(List<Topic> cs) {
        return cs == null ? 0 : cs.size();
    }

}
