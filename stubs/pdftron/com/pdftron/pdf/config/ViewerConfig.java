// Stand-in for PDFTron's ViewerConfig: not the vendor's code; the stand-in DocumentActivity has none of these
// viewer parts, so the builder's options have no effect.
package com.pdftron.pdf.config;

public class ViewerConfig {
    /**
     * Every setter here ignores its value and build gives an empty ViewerConfig, while PDFTron's
     * builder records each option in the config it builds.
     */
    public static class Builder {
        public Builder fullscreenModeEnabled(boolean value) {
            return this;
        }

        public Builder multiTabEnabled(boolean value) {
            return this;
        }

        public Builder documentEditingEnabled(boolean value) {
            return this;
        }

        public Builder longPressQuickMenuEnabled(boolean value) {
            return this;
        }

        public Builder showPageNumberIndicator(boolean value) {
            return this;
        }

        public Builder showBottomNavBar(boolean value) {
            return this;
        }

        public Builder showThumbnailView(boolean value) {
            return this;
        }

        public Builder showBookmarksView(boolean value) {
            return this;
        }

        public Builder showSearchView(boolean value) {
            return this;
        }

        public Builder showShareOption(boolean value) {
            return this;
        }

        public Builder showDocumentSettingsOption(boolean value) {
            return this;
        }

        public Builder showAnnotationToolbarOption(boolean value) {
            return this;
        }

        public Builder showOpenFileOption(boolean value) {
            return this;
        }

        public Builder showOpenUrlOption(boolean value) {
            return this;
        }

        public Builder showEditPagesOption(boolean value) {
            return this;
        }

        public Builder showPrintOption(boolean value) {
            return this;
        }

        public Builder showCloseTabOption(boolean value) {
            return this;
        }

        public Builder showAnnotationsList(boolean value) {
            return this;
        }

        public Builder showOutlineList(boolean value) {
            return this;
        }

        public Builder showUserBookmarksList(boolean value) {
            return this;
        }

        public ViewerConfig build() {
            return new ViewerConfig();
        }
    }
}
