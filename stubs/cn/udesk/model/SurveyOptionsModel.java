/*
 * Stand-in for the Udesk customer-service SDK's satisfaction survey (cn.udesk.model); the
 * stand-in chat never offers a survey.
 */
package cn.udesk.model;

public class SurveyOptionsModel {
}
