/*
 * Section-navigation callbacks. The previous and next calls each receive the neighbouring and
 * current section ids and return a boolean. Selection passes an id and a title.
 */
package com.soltetia.cartoon.common.impl;

public interface IReadACGChangeSectionListener {

    boolean onPrevSection(String nextSectionId, String currentSectionId, String prevSectionId);

    boolean onNextSection(String nextSectionId, String currentSectionId, String prevSectionId);

    void onSectionSelected(String sectionId, String title);
}
