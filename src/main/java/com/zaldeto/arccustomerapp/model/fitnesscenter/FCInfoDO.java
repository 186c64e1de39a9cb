/*
 * A read-only model of the gym's info. Both getters return the lists as stored, without copying,
 * so changes made by a caller show in this object, and either list is null until filled.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import java.util.List;

/** The fitness center's contact e-mails and About Us links. */
public class FCInfoDO {

    private List<String> contactEmails;
    private List<AboutLink> aboutLinks;

    public List<String> getContactEmails() {
        return contactEmails;
    }

    public List<AboutLink> getAboutLinks() {
        return aboutLinks;
    }

    /** A titled link of the About Us screen. */
    public static class AboutLink {

        /**
         * Title and link are plain strings and stay null until filled.
         */
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
