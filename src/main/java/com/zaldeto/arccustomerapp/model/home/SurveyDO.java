/*
 * Nests the survey in three levels, SurveyDO to Survey questions to Choice answers, and each level
 * carries its own id string. Only getters exist, so the tree is filled by a reflective mapper and
 * is not changed here.
 */
package com.zaldeto.arccustomerapp.model.home;

import java.util.List;

/** The survey's questions the member has not answered yet. */
public class SurveyDO {

    private String surveyId;
    /**
     * Holds the question list, not a single Survey. It can be null, and an empty list leaves
     * nothing to ask.
     */
    private List<Survey> survey;

    public String getSurveyId() {
        return surveyId;
    }

    public List<Survey> getSurvey() {
        return survey;
    }

    /** One question and its choices. */
    public static class Survey {

        private String questionId;
        private String questionText;
        /**
         * Returned as the held list itself; the class does not check for null or require at least
         * one choice.
         */
        private List<Choice> choices;

        public String getQuestionId() {
            return questionId;
        }

        public String getQuestionText() {
            return questionText;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        /** One answer a question offers. */
        public static class Choice {

            private String choiceId;
            private String choiceText;

            public String getChoiceId() {
                return choiceId;
            }

            public String getChoiceText() {
                return choiceText;
            }
        }
    }
}
