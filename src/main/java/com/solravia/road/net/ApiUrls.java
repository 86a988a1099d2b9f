/*
 * Endpoint addresses as string constants. A few are absolute addresses on fixed hosts; the rest
 * append a t= module and method= name to baseUrl. ApiClient.request picks RequestTask when the
 * address it builds from one of these contains the https prefix, and the shared AsyncHttpClient
 * otherwise, so the scheme here decides the path a call takes as long as UrlBuilder and
 * MoneyFormat keep it. bindBankAltUrl repeats bindBankUrl's string, and memberPurseAltUrl repeats
 * memberPurseUrl's.
 */
package com.solravia.road.net;

public class ApiUrls {

    /**
     * Absolute plain-http addresses on the site host; they are not built from baseUrl, so they go
     * through the AsyncHttpClient path in ApiClient.request.
     */
    public  static final String morrowBuyTimeUrl= "http://www.citypark.example/ParkApp/MorrowBuyTime/MorrowBuyTimeInfo.html";
    public  static final String parkInfoUrl= "http://www.citypark.example/Information/ParkInfromation.aspx?method=getparkinfor";
    /**
     * The invoice and app-log addresses carry their own hosts, ports and full query, including
     * versontype=1, and use plain http, unlike the invoice constants further down that derive from
     * baseUrl.
     */
    public static final String invoiceUrl="http://192.168.0.116:92/Index.aspx?versontype=1&t=member&method=getinvoice";
    public static final String invoiceDetailUrl="http://192.168.0.116:92/Index.aspx?versontype=1&t=member&method=getinvoicedetail";
    public static final String addAppLogUrl="http://203.0.113.10:132/Index.aspx?versontype=1&t=other&method=addapplog";

    /**
     * Bare site root with no path or query; nothing in this class appends to it.
     */
    public static final String siteRootUrl="http://www.citypark.example";
	/**
	 * The only non-final field. Each constant below is a static final concatenation that runs once
	 * when the class initializes, so assigning baseUrl later changes none of them. The trailing &
	 * lets a suffix such as t=member&method=login continue the query, and the https scheme sends
	 * every derived address through RequestTask.
	 */
	public static String baseUrl= "https://203.0.113.20:6066/Index.aspx?versontype=1&";
	/** 登录*/
	public static final String loginUrl = baseUrl + "t=member&method=login";
	/** 获取验证码*/
	public static final String safeCodeUrl = baseUrl + "t=member&method=getsafecode&entype=01";
	/** 检测手机号和银行卡*/
	public static final String checkMobileAndBankUrl = baseUrl + "t=member&method=checkmobileandbank";
	/** 注册用户*/
	public static final String registerUrl = baseUrl + "t=member&method=register";
	/** 修改登陆密码*/
	public static final String updateLoginPwdUrl = baseUrl + "t=member&method=updateloginpwd";
	/** 重置登陆密码*/
	public static final String resetLoginPwdUrl = baseUrl + "t=member&method=resetloginpwd";
	/** 重置支付密码*/
	public static final String resetPayPwdUrl = baseUrl + "t=member&method=resetpaypwd";
	/** 查询支付密码状态*/
	public static final String queryPayPwdUrl = baseUrl + "t=member&method=querypaypwd";
	/**
	 * Member-module call with method updatemobilecode; like the others, it keeps versontype=1 from
	 * baseUrl.
	 */
	public static final String updateMobileCodeUrl = baseUrl + "t=member&method=updatemobilecode";
	/** 修改支付密码*/
	public static final String updatePayPwdUrl = baseUrl + "t=member&method=updatepaypwd";
	
	/** 停车申请*/
	public static final String parkApplyUrl = baseUrl + "t=transaction&method=parkapply";
	/** 停车账单*/
	public static final String billDetailsListUrl = baseUrl + "t=transaction&method=getbilldetailslist";
	/** 投诉反馈*/
	public static final String addComplainUrl=baseUrl + "t=operation&method=addcomplain";
	/** 订单列表*/
	public static final String orderListUrl=baseUrl+"t=transaction&method=getorderlist";
	/** 违章停车缴费查询*/
	public static final String peccancyInfoUrl=baseUrl+"t=transaction&method=getpeccancyinfo";

	/** 路段查询*/
	public static final String sectionByKeywordsUrl = baseUrl + "t=berth&method=getsectionbykeywords";
	/**
	 * Unlike the lower-case berth methods around it, GetSectionById is mixed case; the query
	 * string is sent exactly as written.
	 */
	public static final String sectionByIdUrl = baseUrl + "t=berth&method=GetSectionById";
	/** 停车欠费列表*/
	public static final String arrearsListUrl = baseUrl + "t=transaction&method=getarrearslist";
	/** 停车申请*/
	public static final String parkingUrl= baseUrl + "t=transaction&method=parking";
	/** 申请续用*/
	public static final String renewApplyUrl= baseUrl + "t=transaction&method=renewapply";
	/** 查询路段价格*/
	public static final String parkPriceUrl = baseUrl + "t=transaction&method=getparkprice";
	/** 泊位状态登记*/
	public static final String berthStatusUrl= baseUrl + "t=transaction&method=berthstatus";
	/**
	 * Transaction-module call; its list counterpart noApplyArrearsListUrl is declared further
	 * down.
	 */
	public static final String noApplyArrearsPayUrl= baseUrl + "t=transaction&method=noapplyarrearspay";
	/** 欠费缴纳*/
	public static final String arrearsPayUrl= baseUrl + "t=transaction&method=arrearspay";
	/** 验证会员是否存在*/
	public static final String checkMemberNoUrl= baseUrl + "t=member&method=checkmemberno";
	/** 行政区查询*/
	public static final String cantonUrl = baseUrl + "t=berth&method=getcanton";
	/** 街道查询*/
	public static final String areaUrl = baseUrl + "t=berth&method=getarea";
	/** 区域查询*/
	public static final String busiAreaByCantonUrl = baseUrl + "t=berth&method=getbusiareabycanton";
	/** 路段查询*/
	public static final String sectionByBusiAreaUrl = baseUrl + "t=berth&method=getsectionbybusiarea";
	/** 路段查询*/
	public static final String sectionUrl = baseUrl + "t=berth&method=getsection";
	/** 检测是否绑定银行卡并支持支付密码*/
	public static final String hasPayPwdAndBankUrl = baseUrl + "t=member&method=haspaypwdandbank";
	/** 绑定银行卡*/
	public static final String bindBankUrl = baseUrl + "t=member&method=bindbank";
	/** 绑定银行卡*/
	public static final String bindBankAltUrl = baseUrl + "t=member&method=bindbank";
	/** 充值*/
	public static final String rechargeUrl = baseUrl + "t=member&method=recharge";
	/** 查看app版本*/
	public static final String appVersionUrl = baseUrl + "t=other&method=getappversion";
	/**
	 * Berth-module call with method getbearbyberth, built on the same baseUrl prefix as
	 * balanceInquiryUrl below.
	 */
	public static final String bearByBerthUrl = baseUrl  + "t=berth&method=getbearbyberth";
	/** 查询余额*/
	public static final String balanceInquiryUrl = baseUrl  + "t=member&method=balanceinquiry";
	/** 查询用户钱包*/
	public static final String memberPurseUrl = baseUrl  + "t=member&method=memberpurse";
	/** 查询客户端设置的路径*/
	public static final String configUrl = baseUrl + "t=other&method=getconfigurl";
	/** 充值前期请求*/
	public static final String payRechargeUrl = baseUrl + "t=member&method=payrecharge";

	/**
	 * Member-module call with method getrecharge; it differs from payRechargeUrl only in that
	 * method value.
	 */
	public static final String getRechargeUrl = baseUrl + "t=member&method=getrecharge";
	/** 查询停车费用明细*/
	public static final String queryFeeDetailUrl = baseUrl + "t=transaction&method=queryfeedetail";
	/** 历史停车记录*/
	public static final String parkingRecordUrl = baseUrl + "t=transaction&method=parkingrecord";
	/** 查询用户钱包*/
	public static final String memberPurseAltUrl = baseUrl  + "t=member&method=memberpurse";

	/** 查询最小充值额度及限制*/
	public static final String rechargeLimitUrl = baseUrl  + "t=member&method=getrechargelimit";
	/**
	 * Transaction-module list call with method getnoapplyarrearslist, declared apart from
	 * arrearsListUrl's getarrearslist.
	 */
	public static final String noApplyArrearsListUrl = baseUrl + "t=transaction&method=getnoapplyarrearslist";

	/**
	 * The invoice price and address lookups go to the member module through baseUrl, so unlike
	 * invoiceUrl and invoiceDetailUrl at the top they take the https path.
	 */
	public static final String invoicePriceUrl = baseUrl + "t=member&method=getinvoiceprice";

	public static final String invoiceAddressUrl = baseUrl + "t=member&method=getinvoiceaddress";
	/**分页获取路段信息*/
	public static final String pagingSectionInfoUrl = baseUrl + "t=berth&method=paginggetsectioninfo";
	/**申请发票*/
	public static final String applyInvoiceUrl= baseUrl + "t=member&method=applyinvoice";
	/**已开具发票*/
	public static final String printedInvoiceUrl = baseUrl + "t=member&method=getprintedinvoice";
	/**取消发票申请*/
	public static final String cancelInvoiceApplyUrl = baseUrl + "t=member&method=cancelinvoiceapply";
	/**申请预约停车*/
	public static final String bespeakApplyUrl = baseUrl + "t=Transaction&method=bespeakapply";
	/**获取用户预约信息*/
	public static final String userBespeakUrl = baseUrl + "t=Transaction&method=getuserbespeak";
	/**取消预约*/
	public static final String bespeakCancelUrl = baseUrl + "t=Transaction&method=bespeakcancel";
	/**修改发票地址*/
	public static final String updateInvoiceAddressUrl = baseUrl + "t=member&method=updateinvoiceaddress";
}
