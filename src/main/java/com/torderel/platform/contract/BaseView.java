/*
 * Bundles the title, progress and error view contracts into one view type.
 */
package com.torderel.platform.contract;

public interface BaseView extends TitleView, ProgressView, ErrorView {
}
