/*
 * Carries one parsed home-screen answer as a tree of plain objects. Flat strings hold the member's
 * check-in state, the gym status and the display flags, nested static classes hold the cards, and
 * lists hold the shared feed, trainer, session and notification types. Nothing is computed or
 * validated here. Every getter returns the stored reference, so a null field means the answer
 * lacked it, and a returned list is the same instance this object holds. There is no constructor
 * and only one setter, so values arrive only through reflection, as a JSON mapper does.
 */
package com.zaldeto.arccustomerapp.model.home;

import java.util.List;

/** The home screen's data: the member's state, the gym's status and the cards to show. */
public class HomePageDO {

    private String fcName;
    /**
     * isFCOpen and reopenTime are independent strings. Nothing here links them, so a reader
     * decides from isFCOpen whether reopenTime applies.
     */
    private String isFCOpen;
    private String reopenTime;
    /**
     * Check-in state is split across isCheckedIn, checkInTime, checkedInId and
     * checkinTimeFormated, and nothing keeps them consistent with each other.
     */
    private String isCheckedIn;
    private String checkInTime;
    private String checkedInId;
    private String checkinTimeFormated;
    private String isPersonalized;
    /**
     * This single string is separate from the notifications list further down, and both can be
     * present in the same answer.
     */
    private String notification;
    private String subscriptionAbtToExpire;
    private String upsellPT;
    /**
     * Counts such as unReadNotifications, totalCheckins and totalWorkoutTime are strings, so a
     * caller must parse them and handle null or non-numeric text before any arithmetic.
     */
    private String unReadNotifications;
    private String totalCheckins;
    private String totalWorkoutTime;
    private String appVersion;
    /**
     * The show* fields are string flags, not booleans, so they must be compared as text; Java
     * never treats a null or unexpected string as false.
     */
    private String showToolTip;
    private String showScanQR;
    private String showServiceAlert;
    private String showBtnTransformation;
    /**
     * This radius is also text and must be parsed before any distance comparison.
     */
    private String autoCheckinRadius;
    private String transformationsImage;
    private String activitiesImage;
    /**
     * Each nested card object is null when the answer omits it, so check it before reading its
     * fields.
     */
    private UserObject userObj;
    private LastSessionDetails lastSessionDetailsObject;
    private ExtraNotifications extraNotifications;
    private BatchInfo batchInfo;
    private Offer offer;
    private Community community;
    private Campaign campaign;
    /**
     * Reuses BlogsDO, the same item type that SponsoredFeedDO lists.
     */
    private List<BlogsDO> sponsoredFeed;
    /**
     * starTrainers and allTrainerDOS are two independent lists of the same type; this class does
     * not relate them.
     */
    private List<LiveTrainerDO> starTrainers;
    private List<LiveTrainerDO> allTrainerDOS;
    private List<LiveSessionDO> liveSessions;
    private List<Notifications> notifications;
    /**
     * Holds bare strings, not Notifications objects.
     */
    private List<String> notifIndicators;
    private List<Task> dailyCheckList;

    public String getFcName() {
        return fcName;
    }

    public String getIsFCOpen() {
        return isFCOpen;
    }

    public String getReopenTime() {
        return reopenTime;
    }

    public String getIsCheckedIn() {
        return isCheckedIn;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckedInId() {
        return checkedInId;
    }

    public String getCheckinTimeFormated() {
        return checkinTimeFormated;
    }

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public String getNotification() {
        return notification;
    }

    public String getSubscriptionAbtToExpire() {
        return subscriptionAbtToExpire;
    }

    public String getUpsellPT() {
        return upsellPT;
    }

    public String getUnReadNotifications() {
        return unReadNotifications;
    }

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getShowToolTip() {
        return showToolTip;
    }

    public String getShowScanQR() {
        return showScanQR;
    }

    public String getShowServiceAlert() {
        return showServiceAlert;
    }

    public String getShowBtnTransformation() {
        return showBtnTransformation;
    }

    public String getAutoCheckinRadius() {
        return autoCheckinRadius;
    }

    public String getTransformationsImage() {
        return transformationsImage;
    }

    public String getActivitiesImage() {
        return activitiesImage;
    }

    public UserObject getUserObj() {
        return userObj;
    }

    public LastSessionDetails getLastSessionDetailsObject() {
        return lastSessionDetailsObject;
    }

    public ExtraNotifications getExtraNotifications() {
        return extraNotifications;
    }

    public BatchInfo getBatchInfo() {
        return batchInfo;
    }

    public Offer getOffer() {
        return offer;
    }

    public Community getCommunity() {
        return community;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public List<BlogsDO> getSponsoredFeed() {
        return sponsoredFeed;
    }

    public List<LiveTrainerDO> getStarTrainers() {
        return starTrainers;
    }

    public List<LiveTrainerDO> getAllTrainerDOS() {
        return allTrainerDOS;
    }

    public List<LiveSessionDO> getLiveSessions() {
        return liveSessions;
    }

    /**
     * Returns the held list itself, not a copy, so sorting or removing items through it changes
     * this object.
     */
    public List<Notifications> getNotifications() {
        return notifications;
    }

    public List<String> getNotifIndicators() {
        return notifIndicators;
    }

    public List<Task> getDailyCheckList() {
        return dailyCheckList;
    }

    /** The member's stats. */
    public static class UserObject {

        private String weight;
        private String goal;
        private String checkins;
        /**
         * List order is as received; nothing here sorts the entries by day or date.
         */
        private List<DayActivity> thisWeekActivity;

        public String getWeight() {
            return weight;
        }

        public String getGoal() {
            return goal;
        }

        public String getCheckins() {
            return checkins;
        }

        public List<DayActivity> getThisWeekActivity() {
            return thisWeekActivity;
        }
    }

    /** One of the last seven days: "1" in isActive if the member checked in. */
    public static class DayActivity {

        private String day;
        private String date;
        /**
         * Compare as text, for example "1".equals(getIsActive()), which yields false for null
         * instead of throwing.
         */
        private String isActive;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public String getIsActive() {
            return isActive;
        }
    }

    /** The member's last logged session: a body part or a cardio session, and its date. */
    public static class LastSessionDetails {

        /**
         * bodypart and session are separate strings; the class does not mark which one a given
         * answer uses.
         */
        private String bodypart;
        private String session;
        private String date;

        public String getBodypart() {
            return bodypart;
        }

        public String getSession() {
            return session;
        }

        public String getDate() {
            return date;
        }
    }

    /** A coloured notice and the link it opens. */
    public static class ExtraNotifications {

        private String notifTxt;
        private String colorCode;
        private String link;

        public String getNotifTxt() {
            return notifTxt;
        }

        public String getColorCode() {
            return colorCode;
        }

        /**
         * This is the only setter in this file, so after parsing the colour can be replaced while
         * every other field keeps its received value.
         */
        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getLink() {
            return link;
        }
    }

    /** The member's batch. */
    public static class BatchInfo {

        private String title;
        private String subtitle;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescription() {
            return description;
        }
    }

    /** The gym's current offer. */
    public static class Offer {

        private String offerTitle;
        private String offerDescription;
        private String offerHeaderText;
        private String offerButtonText;
        /**
         * Like the link fields of ExtraNotifications and Community, this is a bare string; opening
         * it is left to the caller.
         */
        private String link;

        public String getOfferTitle() {
            return offerTitle;
        }

        public String getOfferDescription() {
            return offerDescription;
        }

        public String getOfferHeaderText() {
            return offerHeaderText;
        }

        public String getOfferButtonText() {
            return offerButtonText;
        }

        public String getLink() {
            return link;
        }
    }

    /** The community card: its link, background and the member's friends. */
    public static class Community {

        private String link;
        private String bgImg;
        /**
         * May be null when the answer has no members, so check it before iterating.
         */
        private List<Member> members;

        public String getLink() {
            return link;
        }

        public String getBgImg() {
            return bgImg;
        }

        public List<Member> getMembers() {
            return members;
        }

        /** A friend in the community. */
        public static class Member {

            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /** The running campaign and the member's points and rank in it. */
    public static class Campaign {

        private String campaignId;
        private String campaignName;
        /**
         * Points and rank are strings, so parse them before comparing them: as text,
         * "10".compareTo("9") is negative, which puts 10 before 9.
         */
        private String campaignPoint;
        private String campaignRank;
        private String image;
        private String buttonText;

        public String getCampaignId() {
            return campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public String getCampaignPoint() {
            return campaignPoint;
        }

        public String getCampaignRank() {
            return campaignRank;
        }

        public String getImage() {
            return image;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

    /** One of today's tasks. */
    public static class Task {

        private String title;
        /**
         * A text flag like the others, read with a string comparison.
         */
        private String isDone;

        public String getTitle() {
            return title;
        }

        public String getIsDone() {
            return isDone;
        }
    }
}
