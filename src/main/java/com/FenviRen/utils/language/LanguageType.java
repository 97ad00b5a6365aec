package com.FenviRen.utils.language;

/**
 * The three languages of the menu, with the codes saved under SPUtils.LANGUAGE.
 */
public enum LanguageType {
    CHINESE("zh"), ENGLISH("en"), CHINESE_TW("zh_TW");

    private final String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
