package com.evnevo.shunhing.model;

/**
 * One statement of the About page. content is HTML, or the address of a page ending in .html.
 */
public class AboutThis {
    private String statementCode;

    private String description;

    private String content;

    public String getStatementCode() {
        return statementCode;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
