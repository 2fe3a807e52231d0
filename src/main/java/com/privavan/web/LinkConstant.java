/*
 * Route strings for the student web app, which native screens load inside a WebView. Each constant
 * is a path appended to BASE_WEB_URL, and entries containing %s are templates. Callers fill the %s
 * slots in order with String.format, for example MY_CLASS with "42" gives "/myClass/42".
 * RANK_SHARE takes two arguments, userId then rankType.
 */
package com.privavan.web;

import com.privavan.app.core.constant.AppEnvConstants;

/**
 * 2级路径
 */
public class LinkConstant {
    /**
     * Not final, and built once when the class is first loaded, so a later change to
     * AppEnvConstants.host does not reach it unless it is reassigned. Everything after "#" is the
     * page's URL fragment, so the route constants below are read by the web app's client-side
     * router rather than sent to the server.
     */
    public static String BASE_WEB_URL = "http://" + AppEnvConstants.host + "/jycloud-student/#";
    //个人课程
    public static final String MY_CLASS = "/myClass/%s";
    //我的课程-添加课程
    public static final String ADD_CLASS = "/addClass/%s";
    //课程优惠
    public static final String RECHARGE = "/myCoin?autoPay=true";
    //学习分析
    public static final String STUDY_ANALYZE = "/studyAnalyze";
    //家校互动
    public static final String NEWS_CENTER = "/newsCenter";
    //我的问题
    public static final String MY_QUESTION = "/myQuestion";
    //我的徽章
    public static final String MY_MEDAL = "/myMedal/%s";
    //历史成绩
    public static final String HISTORY_GRADE = "/historyGrade";
    //成绩报告
    public static final String GRADE_REPORT = "/gradeReport?resultId=%s";
    //排名分享
    public static final String RANK_SHARE = "/rankingListShare?userId=%s&rankType=%s";
    //自我诊断
    public static final String MY_CREDIT = "/myCredit/%s";
    //考试详情
    public static final String TEST_REPORT = "testReport?resultId=%s";
    //作业列表
    public static final String WORK_LIST = "/workList";
    //答题界面-每日
    public static final String ANSWER_Q_DAILY = "/answerQDaily?paperId=%s";
    //答题界面-测试
    public static final String ANSWER_TEST = "answerQTest?paperId=%s";
    //答题界面-作业
    public static final String ANSWER_WORK = "/answerQWork?paperId=%s";
    //在线测评-阶段学业水平测试
    public static final String ONLINE_TEST = "/onLineTest/ANALOG";
    //在线测评-入学考试
    public static final String ENTRANCE_EXAM = "/onLineTest/ENTRANCE";
    //头像库
    public static final String AVATAR_SELECT = "/avatarSelect";
    //课程详情
    public static final String COURSE_DETAIL = "/detail/%s/STORE";
    //资源浏览
    public static final String MY_RESOURCE = "/myResource";
    //资源详情
    public static final String RESOURCE_DETAIL = "/resource/resDetails_%s/STORE";
    //资源预览界面
    public static final String RESOURCE_PREVIEW = "/preview_%s/detail_DEFAULT/STORE";
    //招募页面
    public static final String RECRUIT = "/recruit/%s?name=%s";

    /**
     * Fixed pages with no placeholders, so they can be appended without String.format.
     */
    public static final String SERVICE = "/service";
    public static final String PRIVACY = "/privacy";
    public static final String CHILDREN_PRIVACY = "/childrenPrivacy";
    public static final String HELP_FEEDBACK = "/helpFeedBack";
    //我的金币
    public static final String MY_COIN = "/myCoin";
    //注册
    public static final String REGISTER = "/register/%s";
    //支付页面
    public static final String PAYMENT = "/payment";

}
