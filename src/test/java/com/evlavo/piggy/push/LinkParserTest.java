/*
 * Exercises the static helpers of LinkParser and PushLinkParser that split a jump code on its
 * dollar signs and map the leading directive to an enum value.
 */
package com.evlavo.piggy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The jump codes of pushes, ads and pages: "directive$param$extra".
 */
public class LinkParserTest {

    @Test
    public void partsOfACode() {
        // Worked split: the three parts are WAP, the whole URL with its query, and L; the question
        // mark and equals sign inside the param do not break it.
        String code = "WAP$https://h5.example/a?b=1$L";
        assertEquals("WAP", LinkParser.extractKey(code));
        assertEquals("https://h5.example/a?b=1", LinkParser.extractParam(code));
        assertEquals("L", LinkParser.extractExtra(code));
        // A bare directive has no param and no extra; an empty code has nothing.
        assertEquals("HOME", LinkParser.getDirective("HOME"));
        assertNull(LinkParser.parseUrl("HOME"));
        // A code with a directive and a param but no third part gives no open mode.
        assertNull(LinkParser.parseOpenMode("LC$https://h5.example/x"));
        assertNull(LinkParser.extractKey(""));
        // The channel of a code without a directive is never null, so it can be compared.
        assertEquals("null", LinkParser.getChannel(null));
    }

    @Test
    public void directivesByName() {
        assertEquals(LinkParser.DirectiveType.CommonWap, LinkParser.getDirectiveType("WAP"));
        assertEquals(LinkParser.DirectiveType.TabMy, LinkParser.toDirectiveType("MY"));
        assertEquals(LinkParser.DirectiveType.LC, LinkParser.getDirectiveType(LinkParser.getChannel("LC$u$1")));
        // An unknown directive is Other; an empty one is none at all.
        assertEquals(LinkParser.DirectiveType.Other, LinkParser.getDirectiveType("wap"));
        assertNull(LinkParser.getDirectiveType(null));
        assertEquals(PushLinkParser.LinkType.CommonWap, PushLinkParser.parseType(PushLinkParser.getTypeParam("WAP$u")));
        // The push parser has its own table: LC, which LinkParser knows, is Other there.
        assertEquals(PushLinkParser.LinkType.Other, PushLinkParser.parseType("LC"));
    }
}
