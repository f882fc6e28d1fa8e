package com.fenvozo.parentclub;

public final class R {
 
    public static final class anim {
        public static final int end_left_in=0x7f040000;
        public static final int end_right_out=0x7f040001;
        public static final int menu_in=0x7f040002;
        public static final int menu_out=0x7f040003;
        public static final int pophidden_anim=0x7f040004;
        public static final int popshow_anim=0x7f040005;
        public static final int slide_in_from_bottom=0x7f040006;
        public static final int slide_in_from_top=0x7f040007;
        public static final int slide_in_left=0x7f040008;
        public static final int slide_out_right=0x7f040009;
        public static final int slide_out_to_bottom=0x7f04000a;
        public static final int slide_out_to_top=0x7f04000b;
        public static final int start_left_in=0x7f04000c;
        public static final int start_right_out=0x7f04000d;
        public static final int xc_anim_alpha=0x7f04000e;
        public static final int xc_anim_pop_enter=0x7f04000f;
        public static final int xc_anim_pop_exit=0x7f040010;
        public static final int xc_anim_rotate_0to720_2500=0x7f040011;
        public static final int xc_anim_scale=0x7f040012;
        public static final int xc_anim_set=0x7f040013;
        public static final int xc_anim_translate=0x7f040014;
    }
 
    public static final class array {
        public static final int abei_city_item=0x7f060000;
        public static final int akesu_city_item=0x7f060001;
        public static final int alaer_city_item=0x7f060002;
        public static final int alashanmeng_city_item=0x7f060003;
        public static final int aleitai_city_item=0x7f060004;
        public static final int ali_city_item=0x7f060005;
        public static final int anhui_province_item=0x7f060006;
        public static final int anhui_suzhou_city_item=0x7f060007;
        public static final int ankang_city_item=0x7f060008;
        public static final int anqing_city_item=0x7f060009;
        public static final int anshan_city_item=0x7f06000a;
        public static final int anshun_city_item=0x7f06000b;
        public static final int anyang_city_item=0x7f06000c;
        public static final int aomen_city_item=0x7f06000d;
        public static final int aomen_province_item=0x7f06000e;
        public static final int baicheng_city_item=0x7f06000f;
        public static final int baise_city_item=0x7f060010;
        public static final int baishan_city_item=0x7f060011;
        public static final int baiyin_city_item=0x7f060012;
        public static final int baoding_city_item=0x7f060013;
        public static final int baoji_city_item=0x7f060014;
        public static final int baoshan_city_item=0x7f060015;
        public static final int baotou_city_item=0x7f060016;
        public static final int bayannaoer_city_item=0x7f060017;
        public static final int bayinguolen_city_item=0x7f060018;
        public static final int bazhong_city_item=0x7f060019;
        public static final int beihai_city_item=0x7f06001a;
        public static final int beijin_city_item=0x7f06001b;
        public static final int beijin_province_item=0x7f06001c;
        public static final int bengbu_city_item=0x7f06001d;
        public static final int benxi_city_item=0x7f06001e;
        public static final int biji_city_item=0x7f06001f;
        public static final int boertala_city_item=0x7f060020;
        public static final int buyang_city_item=0x7f060021;
        public static final int cangzhou_city_item=0x7f060022;
        public static final int changchun_city_item=0x7f060023;
        public static final int changde_city_item=0x7f060024;
        public static final int changdu_city_item=0x7f060025;
        public static final int changji_city_item=0x7f060026;
        public static final int changsha_city_item=0x7f060027;
        public static final int changzhi_city_item=0x7f060028;
        public static final int changzhou_city_item=0x7f060029;
        public static final int chaohu_city_item=0x7f06002a;
        public static final int chaozhou_city_item=0x7f06002b;
        public static final int chengde_city_item=0x7f06002c;
        public static final int chengdu_city_item=0x7f06002d;
        public static final int chifeng_city_item=0x7f06002e;
        public static final int chizhou_city_item=0x7f06002f;
        public static final int chongqing_city_item=0x7f060030;
        public static final int chongqing_province_item=0x7f060031;
        public static final int chuangzuo_city_item=0x7f060032;
        public static final int chuxiong_city_item=0x7f060033;
        public static final int chuzhou_city_item=0x7f060034;
        public static final int dali_city_item=0x7f060035;
        public static final int dalian_city_item=0x7f060036;
        public static final int dandong_city_item=0x7f060037;
        public static final int daqing_city_item=0x7f060038;
        public static final int datong_city_item=0x7f060039;
        public static final int daxinganling_city_item=0x7f06003a;
        public static final int dazhou_city_item=0x7f06003b;
        public static final int dehuang_city_item=0x7f06003c;
        public static final int deyang_city_item=0x7f06003d;
        public static final int dezhou_city_item=0x7f06003e;
        public static final int dialog_query_decide_scanresult=0x7f06003f;
        public static final int dingxi_city_item=0x7f060040;
        public static final int diqing_city_item=0x7f060041;
        public static final int dongguan_city_item=0x7f060042;
        public static final int dongying_city_item=0x7f060043;
        public static final int eerduosi_city_item=0x7f060044;
        public static final int enshi_city_item=0x7f060045;
        public static final int erzhou_city_item=0x7f060046;
        public static final int fangchenggang_city_item=0x7f060047;
        public static final int foshan_city_item=0x7f060048;
        public static final int fujian_province_item=0x7f060049;
        public static final int fuxin_city_item=0x7f06004a;
        public static final int fuyang_city_item=0x7f06004b;
        public static final int ganmu_city_item=0x7f06004c;
        public static final int gannan_city_item=0x7f06004d;
        public static final int gansu_province_item=0x7f06004e;
        public static final int ganzhou_city_item=0x7f06004f;
        public static final int geshen_city_item=0x7f060050;
        public static final int guangan_city_item=0x7f060051;
        public static final int guangdong_province_item=0x7f060052;
        public static final int guangxi_province_item=0x7f060053;
        public static final int guangxi_wuzhou_city_item=0x7f060054;
        public static final int guangyuan_city_item=0x7f060055;
        public static final int guangzhou_city_item=0x7f060056;
        public static final int guigang_city_item=0x7f060057;
        public static final int guilin_city_item=0x7f060058;
        public static final int guiyang_city_item=0x7f060059;
        public static final int guizhou_province_item=0x7f06005a;
        public static final int guluo_city_item=0x7f06005b;
        public static final int guyuan_city_item=0x7f06005c;
        public static final int haerbing_city_item=0x7f06005d;
        public static final int haibai_city_item=0x7f06005e;
        public static final int haidong_city_item=0x7f06005f;
        public static final int haikou_city_item=0x7f060060;
        public static final int hainan_city_item=0x7f060061;
        public static final int hainan_province_item=0x7f060062;
        public static final int haixi_city_item=0x7f060063;
        public static final int hami_city_item=0x7f060064;
        public static final int handan_city_item=0x7f060065;
        public static final int hangzhou_city_item=0x7f060066;
        public static final int hanzhong_city_item=0x7f060067;
        public static final int haozhou_city_item=0x7f060068;
        public static final int hebi_city_item=0x7f060069;
        public static final int hechi_city_item=0x7f06006a;
        public static final int hefei_city_item=0x7f06006b;
        public static final int hegang_city_item=0x7f06006c;
        public static final int heibei_province_item=0x7f06006d;
        public static final int heihe_city_item=0x7f06006e;
        public static final int heilongjiang_province_item=0x7f06006f;
        public static final int heilongjiang_yichun_city_item=0x7f060070;
        public static final int henan_province_item=0x7f060071;
        public static final int hengshui_city_item=0x7f060072;
        public static final int hengyang_city_item=0x7f060073;
        public static final int hetian_city_item=0x7f060074;
        public static final int heyuan_city_item=0x7f060075;
        public static final int heze_city_item=0x7f060076;
        public static final int hezhou_city_item=0x7f060077;
        public static final int honghe_city_item=0x7f060078;
        public static final int hongkong_city_item=0x7f060079;
        public static final int hongkong_province_item=0x7f06007a;
        public static final int huaian_city_item=0x7f06007b;
        public static final int huaibei_city_item=0x7f06007c;
        public static final int huaihua_city_item=0x7f06007d;
        public static final int huainan_city_item=0x7f06007e;
        public static final int huanggang_city_item=0x7f06007f;
        public static final int huangnan_city_item=0x7f060080;
        public static final int huangshan_city_item=0x7f060081;
        public static final int huangshi_city_item=0x7f060082;
        public static final int hubei_jinzhou_city_item=0x7f060083;
        public static final int hubei_province_item=0x7f060084;
        public static final int huhehaote_city_item=0x7f060085;
        public static final int huizhou_city_item=0x7f060086;
        public static final int huludao_city_item=0x7f060087;
        public static final int hulunbeier_city_item=0x7f060088;
        public static final int hunan_bingzhou_city_item=0x7f060089;
        public static final int hunan_province_item=0x7f06008a;
        public static final int huzhou_city_item=0x7f06008b;
        public static final int jiamusi_city_item=0x7f06008c;
        public static final int jian_city_item=0x7f06008d;
        public static final int jiangmen_city_item=0x7f06008e;
        public static final int jiangsu_province_item=0x7f06008f;
        public static final int jiangsu_taizhou_city_item=0x7f060090;
        public static final int jiangxi_province_item=0x7f060091;
        public static final int jiangxi_wuzhou_city_item=0x7f060092;
        public static final int jiangxi_yichun_city_item=0x7f060093;
        public static final int jiaozuo_city_item=0x7f060094;
        public static final int jiaxing_city_item=0x7f060095;
        public static final int jiayuguan_city_item=0x7f060096;
        public static final int jilin_city_item=0x7f060097;
        public static final int jilin_province_item=0x7f060098;
        public static final int jinan_city_item=0x7f060099;
        public static final int jinchang_city_item=0x7f06009a;
        public static final int jincheng_city_item=0x7f06009b;
        public static final int jingdezhen_city_item=0x7f06009c;
        public static final int jinhua_city_item=0x7f06009d;
        public static final int jining_city_item=0x7f06009e;
        public static final int jinmen_city_item=0x7f06009f;
        public static final int jinzhong_city_item=0x7f0600a0;
        public static final int jiujiang_city_item=0x7f0600a1;
        public static final int jiuquan_city_item=0x7f0600a2;
        public static final int jixi_city_item=0x7f0600a3;
        public static final int jiyang_city_item=0x7f0600a4;
        public static final int kaifang_city_item=0x7f0600a5;
        public static final int kaipingshan_city_item=0x7f0600a6;
        public static final int kelamayi_city_item=0x7f0600a7;
        public static final int kemuleisu_city_item=0x7f0600a8;
        public static final int kunming_city_item=0x7f0600a9;
        public static final int laibing_city_item=0x7f0600aa;
        public static final int laiwu_city_item=0x7f0600ab;
        public static final int langfang_city_item=0x7f0600ac;
        public static final int lanzhou_city_item=0x7f0600ad;
        public static final int lasa_city_item=0x7f0600ae;
        public static final int leihe_city_item=0x7f0600af;
        public static final int leshan_city_item=0x7f0600b0;
        public static final int liangshan_city_item=0x7f0600b1;
        public static final int lianyungang_city_item=0x7f0600b2;
        public static final int liaocheng_city_item=0x7f0600b3;
        public static final int liaoning_jinzhou_city_item=0x7f0600b4;
        public static final int liaoning_province_item=0x7f0600b5;
        public static final int liaoyang_city_item=0x7f0600b6;
        public static final int liaoyuan_city_item=0x7f0600b7;
        public static final int lijiang_city_item=0x7f0600b8;
        public static final int linfen_city_item=0x7f0600b9;
        public static final int lingcang_city_item=0x7f0600ba;
        public static final int linxi_city_item=0x7f0600bb;
        public static final int linxia_city_item=0x7f0600bc;
        public static final int linxia_province_item=0x7f0600bd;
        public static final int linzhi_city_item=0x7f0600be;
        public static final int lishui_city_item=0x7f0600bf;
        public static final int liuzhou_city_item=0x7f0600c0;
        public static final int longnan_city_item=0x7f0600c1;
        public static final int longyan_city_item=0x7f0600c2;
        public static final int loudi_city_item=0x7f0600c3;
        public static final int luan_city_item=0x7f0600c4;
        public static final int luoyang_city_item=0x7f0600c5;
        public static final int lupanshui_city_item=0x7f0600c6;
        public static final int luzhou_city_item=0x7f0600c7;
        public static final int lvliang_city_item=0x7f0600c8;
        public static final int maanshan_city_item=0x7f0600c9;
        public static final int maoming_city_item=0x7f0600ca;
        public static final int meishan_city_item=0x7f0600cb;
        public static final int meizhou_city_item=0x7f0600cc;
        public static final int mianyang_city_item=0x7f0600cd;
        public static final int mudanjiang_city_item=0x7f0600ce;
        public static final int nanchang_city_item=0x7f0600cf;
        public static final int nanchong_city_item=0x7f0600d0;
        public static final int nanjing_city_item=0x7f0600d1;
        public static final int nanjing_suzhou_city_item=0x7f0600d2;
        public static final int nanning_city_item=0x7f0600d3;
        public static final int nanp_city_item=0x7f0600d4;
        public static final int nantong_city_item=0x7f0600d5;
        public static final int nanyang_city_item=0x7f0600d6;
        public static final int naqu_city_item=0x7f0600d7;
        public static final int neijiang_city_item=0x7f0600d8;
        public static final int neimenggu_province_item=0x7f0600d9;
        public static final int ningbo_city_item=0x7f0600da;
        public static final int ningde_city_item=0x7f0600db;
        public static final int no_item=0x7f0600dc;
        public static final int nujiang_city_item=0x7f0600dd;
        public static final int panjin_city_item=0x7f0600de;
        public static final int panzhihua_city_item=0x7f0600df;
        public static final int pingliang_city_item=0x7f0600e0;
        public static final int pingxiang_city_item=0x7f0600e1;
        public static final int province_item=0x7f0600e2;
        public static final int putian_city_item=0x7f0600e3;
        public static final int qingdao_city_item=0x7f0600e4;
        public static final int qingdongnan_city_item=0x7f0600e5;
        public static final int qinghai_province_item=0x7f0600e6;
        public static final int qinghuangdao_city_item=0x7f0600e7;
        public static final int qingnan_city_item=0x7f0600e8;
        public static final int qingxinan_city_item=0x7f0600e9;
        public static final int qingyang_city_item=0x7f0600ea;
        public static final int qingyuan_city_item=0x7f0600eb;
        public static final int qinzhou_city_item=0x7f0600ec;
        public static final int qiqihaer_city_item=0x7f0600ed;
        public static final int qitaihe_city_item=0x7f0600ee;
        public static final int quanzhou_city_item=0x7f0600ef;
        public static final int qujing_city_item=0x7f0600f0;
        public static final int quzhou_city_item=0x7f0600f1;
        public static final int rgeze_city_item=0x7f0600f2;
        public static final int rizhao_city_item=0x7f0600f3;
        public static final int sanmenxia_city_item=0x7f0600f4;
        public static final int sanming_city_item=0x7f0600f5;
        public static final int sanya_city_item=0x7f0600f6;
        public static final int shandong_bingzhou_city_item=0x7f0600f7;
        public static final int shandong_province_item=0x7f0600f8;
        public static final int shanghai_city_item=0x7f0600f9;
        public static final int shanghai_province_item=0x7f0600fa;
        public static final int shangluo_city_item=0x7f0600fb;
        public static final int shangqiu_city_item=0x7f0600fc;
        public static final int shangrao_city_item=0x7f0600fd;
        public static final int shannan_city_item=0x7f0600fe;
        public static final int shantou_city_item=0x7f0600ff;
        public static final int shanwei_city_item=0x7f060100;
        public static final int shanxi1_province_item=0x7f060101;
        public static final int shanxi2_province_item=0x7f060102;
        public static final int shaoguan_city_item=0x7f060103;
        public static final int shaoxing_city_item=0x7f060104;
        public static final int shaoyang_city_item=0x7f060105;
        public static final int shenglongjia_city_item=0x7f060106;
        public static final int shenyang_city_item=0x7f060107;
        public static final int shenzhen_city_item=0x7f060108;
        public static final int shihezi_city_item=0x7f060109;
        public static final int shijiazhuang_city_item=0x7f06010a;
        public static final int shiyan_city_item=0x7f06010b;
        public static final int shizuishan_city_item=0x7f06010c;
        public static final int shuangyashan_city_item=0x7f06010d;
        public static final int shuozhou_city_item=0x7f06010e;
        public static final int sichuan_province_item=0x7f06010f;
        public static final int simao_city_item=0x7f060110;
        public static final int siping_city_item=0x7f060111;
        public static final int songyuan_city_item=0x7f060112;
        public static final int suihua_city_item=0x7f060113;
        public static final int suining_city_item=0x7f060114;
        public static final int suizhou_city_item=0x7f060115;
        public static final int suqian_city_item=0x7f060116;
        public static final int tacheng_city_item=0x7f060117;
        public static final int taian_city_item=0x7f060118;
        public static final int taiwan_city_item=0x7f060119;
        public static final int taiwan_province_item=0x7f06011a;
        public static final int taiyuan_city_item=0x7f06011b;
        public static final int tangshan_city_item=0x7f06011c;
        public static final int tianjin_city_item=0x7f06011d;
        public static final int tianjin_province_item=0x7f06011e;
        public static final int tianshui_city_item=0x7f06011f;
        public static final int tieling_city_item=0x7f060120;
        public static final int tongchuan_city_item=0x7f060121;
        public static final int tonghua_city_item=0x7f060122;
        public static final int tongliao_city_item=0x7f060123;
        public static final int tongling_city_item=0x7f060124;
        public static final int tongren_city_item=0x7f060125;
        public static final int tulyfan_city_item=0x7f060126;
        public static final int tumushihe_city_item=0x7f060127;
        public static final int weifang_city_item=0x7f060128;
        public static final int weihai_city_item=0x7f060129;
        public static final int weinan_city_item=0x7f06012a;
        public static final int wenshan_city_item=0x7f06012b;
        public static final int wenzhou_city_item=0x7f06012c;
        public static final int wuhai_city_item=0x7f06012d;
        public static final int wuhan_city_item=0x7f06012e;
        public static final int wuhu_city_item=0x7f06012f;
        public static final int wujiaqu_city_item=0x7f060130;
        public static final int wulanchabu_city_item=0x7f060131;
        public static final int wulumuqi_city_item=0x7f060132;
        public static final int wushun_city_item=0x7f060133;
        public static final int wuwei_city_item=0x7f060134;
        public static final int wuxi_city_item=0x7f060135;
        public static final int wuzhong_city_item=0x7f060136;
        public static final int xiamen_city_item=0x7f060137;
        public static final int xian_city_item=0x7f060138;
        public static final int xiangpan_city_item=0x7f060139;
        public static final int xiangtan_city_item=0x7f06013a;
        public static final int xiangxi_city_item=0x7f06013b;
        public static final int xianning_city_item=0x7f06013c;
        public static final int xianyang_city_item=0x7f06013d;
        public static final int xiaogan_city_item=0x7f06013e;
        public static final int xilinguolemeng_city_item=0x7f06013f;
        public static final int xinganmeng_city_item=0x7f060140;
        public static final int xingtai_city_item=0x7f060141;
        public static final int xining_city_item=0x7f060142;
        public static final int xinjiang_province_item=0x7f060143;
        public static final int xinxiang_city_item=0x7f060144;
        public static final int xinyang_city_item=0x7f060145;
        public static final int xinyu_city_item=0x7f060146;
        public static final int xinzhou_city_item=0x7f060147;
        public static final int xishuangbanna_city_item=0x7f060148;
        public static final int xizang_province_item=0x7f060149;
        public static final int xuancheng_city_item=0x7f06014a;
        public static final int xuchang_city_item=0x7f06014b;
        public static final int xuzhou_city_item=0x7f06014c;
        public static final int yaan_city_item=0x7f06014d;
        public static final int yanan_city_item=0x7f06014e;
        public static final int yanbian_city_item=0x7f06014f;
        public static final int yancheng_city_item=0x7f060150;
        public static final int yangjiang_city_item=0x7f060151;
        public static final int yangquan_city_item=0x7f060152;
        public static final int yangzhou_city_item=0x7f060153;
        public static final int yantai_city_item=0x7f060154;
        public static final int yibing_city_item=0x7f060155;
        public static final int yichang_city_item=0x7f060156;
        public static final int yili_city_item=0x7f060157;
        public static final int yinchuan_city_item=0x7f060158;
        public static final int yingkou_city_item=0x7f060159;
        public static final int yingtan_city_item=0x7f06015a;
        public static final int yiyang_city_item=0x7f06015b;
        public static final int yongzhou_city_item=0x7f06015c;
        public static final int yuelin_city_item=0x7f06015d;
        public static final int yuexi_city_item=0x7f06015e;
        public static final int yueyang_city_item=0x7f06015f;
        public static final int yulin_city_item=0x7f060160;
        public static final int yuncheng_city_item=0x7f060161;
        public static final int yunfu_city_item=0x7f060162;
        public static final int yunnan_province_item=0x7f060163;
        public static final int yushu_city_item=0x7f060164;
        public static final int zaobo_city_item=0x7f060165;
        public static final int zaozhuang_city_item=0x7f060166;
        public static final int zejiang_huzhou_city_item=0x7f060167;
        public static final int zejiang_taizhou_city_item=0x7f060168;
        public static final int zhangjiajie_city_item=0x7f060169;
        public static final int zhangjiakou_city_item=0x7f06016a;
        public static final int zhangjiang_city_item=0x7f06016b;
        public static final int zhangyue_city_item=0x7f06016c;
        public static final int zhangzhou_city_item=0x7f06016d;
        public static final int zhaoqing_city_item=0x7f06016e;
        public static final int zhaotong_city_item=0x7f06016f;
        public static final int zhaoyang_city_item=0x7f060170;
        public static final int zhejiang_province_item=0x7f060171;
        public static final int zhenjiang_city_item=0x7f060172;
        public static final int zhenshou_city_item=0x7f060173;
        public static final int zhongshan_city_item=0x7f060174;
        public static final int zhongwei_city_item=0x7f060175;
        public static final int zhoukou_city_item=0x7f060176;
        public static final int zhoushan_city_item=0x7f060177;
        public static final int zhuhai_city_item=0x7f060178;
        public static final int zhumadian_city_item=0x7f060179;
        public static final int zhunyi_city_item=0x7f06017a;
        public static final int zhuzhou_city_item=0x7f06017b;
        public static final int zigong_city_item=0x7f06017c;
        public static final int ziyang_city_item=0x7f06017d;
    }
 
    public static final class attr {
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int xc_radio_for_width_height=0x7f010013;
    }
 
    public static final class color {
        public static final int black=0x7f070000;
        public static final int c_black_000000=0x7f070001;
        public static final int c_blue_0000ff=0x7f070002;
        public static final int c_blue_1988ea=0x7f070003;
        public static final int c_gray_333333=0x7f070004;
        public static final int c_gray_666666=0x7f070005;
        public static final int c_gray_bc202020=0x7f070006;
        public static final int c_gray_bebebe=0x7f070007;
        public static final int c_gray_cccccc=0x7f070008;
        public static final int c_gray_dcdcdc=0x7f070009;
        public static final int c_gray_e1e1e1=0x7f07000a;
        public static final int c_gray_f9f9f9=0x7f07000b;
        public static final int c_green_00ff00=0x7f07000c;
        public static final int c_orange_ff6600=0x7f07000d;
        public static final int c_purple_471c87=0x7f07000e;
        public static final int c_red_ff0000=0x7f07000f;
        public static final int c_trans=0x7f070010;
        public static final int c_white_ffffff=0x7f070011;
        public static final int common_text_color=0x7f070012;
        public static final int possible_result_points=0x7f070013;
        public static final int result_view=0x7f070014;
        public static final int sinki_blue=0x7f070015;
        public static final int viewfinder_mask=0x7f070016;
        public static final int white=0x7f070017;
    }
 
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_interaction_margin_img_left=0x7f080001;
        public static final int activity_interaction_margin_tv_left=0x7f080002;
        public static final int activity_interaction_margin_tv_size=0x7f080003;
        public static final int activity_vertical_margin=0x7f080004;
        public static final int common_content_margin=0x7f080005;
        public static final int common_title_margin=0x7f080006;
        public static final int common_top_margin=0x7f080007;
        public static final int header_footer_left_right_padding=0x7f080008;
        public static final int header_footer_top_bottom_padding=0x7f080009;
        public static final int indicator_corner_radius=0x7f08000a;
        public static final int indicator_internal_padding=0x7f08000b;
        public static final int indicator_right_padding=0x7f08000c;
        public static final int person_data_margin=0x7f08000d;
        public static final int person_data_marginleft=0x7f08000e;
        public static final int person_size=0x7f08000f;
        public static final int titlebar_height=0x7f080010;
        public static final int titlebar_title_size=0x7f080011;
    }
 
    public static final class drawable {
        public static final int add_image_button=0x7f020000;
        public static final int adv_page_1=0x7f020001;
        public static final int adv_page_2=0x7f020002;
        public static final int adv_page_3=0x7f020003;
        public static final int adv_page_4=0x7f020004;
        public static final int adv_page_5=0x7f020005;
        public static final int anquan=0x7f020006;
        public static final int app_launcher=0x7f020007;
        public static final int auth_follow_cb_chd=0x7f020008;
        public static final int auth_follow_cb_unc=0x7f020009;
        public static final int auth_title_back=0x7f02000a;
        public static final int b_button=0x7f02000b;
        public static final int back_a=0x7f02000c;
        public static final int back_aaa=0x7f02000d;
        public static final int back_b=0x7f02000e;
        public static final int banbenxinxi=0x7f02000f;
        public static final int banji_a=0x7f020010;
        public static final int banji_b=0x7f020011;
        public static final int bg=0x7f020012;
        public static final int blue_point=0x7f020013;
        public static final int btn_back_nor=0x7f020014;
        public static final int btn_check_off=0x7f020015;
        public static final int btn_check_on=0x7f020016;
        public static final int btn_login_parent=0x7f020017;
        public static final int btn_login_teacher=0x7f020018;
        public static final int btn_orange_bg_0=0x7f020019;
        public static final int btn_orange_bg_1=0x7f02001a;
        public static final int button_a=0x7f02001b;
        public static final int button_b=0x7f02001c;
        public static final int ceping=0x7f02001d;
        public static final int chuangzhaoli=0x7f02001e;
        public static final int com_icon1=0x7f02001f;
        public static final int com_icon2=0x7f020020;
        public static final int com_icon3=0x7f020021;
        public static final int com_icon4=0x7f020022;
        public static final int commen_title_back=0x7f020023;
        public static final int comment_button=0x7f020024;
        public static final int contacts_selected=0x7f020025;
        public static final int contacts_unselect=0x7f020026;
        public static final int contenicon_1=0x7f020027;
        public static final int contenicon_2=0x7f020028;
        public static final int contenicon_3=0x7f020029;
        public static final int contenicon_4=0x7f02002a;
        public static final int contenicon_5=0x7f02002b;
        public static final int contenicon_6=0x7f02002c;
        public static final int contenicon_7=0x7f02002d;
        public static final int contenicon_8=0x7f02002e;
        public static final int default_ptr_flip=0x7f02002f;
        public static final int default_ptr_rotate2=0x7f020030;
        public static final int dialog_loading_bg=0x7f020031;
        public static final int edittext_back=0x7f020032;
        public static final int fatie_a=0x7f020033;
        public static final int fun_no=0x7f020034;
        public static final int fun_topic_h=0x7f020035;
        public static final int geren=0x7f020036;
        public static final int guide_1=0x7f020037;
        public static final int guide_2=0x7f020038;
        public static final int guide_3=0x7f020039;
        public static final int guide_4=0x7f02003a;
        public static final int guide_5=0x7f02003b;
        public static final int holiday_show_title_image=0x7f02003c;
        public static final int huihua=0x7f02003d;
        public static final int ic_anquan=0x7f02003e;
        public static final int ic_arrow=0x7f02003f;
        public static final int ic_func_activities=0x7f020040;
        public static final int ic_func_coperation=0x7f020041;
        public static final int ic_func_discount=0x7f020042;
        public static final int ic_func_education=0x7f020043;
        public static final int ic_func_freegoods=0x7f020044;
        public static final int ic_func_qualitycheck=0x7f020045;
        public static final int ic_func_record=0x7f020046;
        public static final int ic_func_schoolcard=0x7f020047;
        public static final int ic_func_usercenter=0x7f020048;
        public static final int ic_launcher=0x7f020049;
        public static final int ic_search=0x7f02004a;
        public static final int ic_titlebar_back_0=0x7f02004b;
        public static final int ic_titlebar_back_1=0x7f02004c;
        public static final int ic_titlebar_menu_0=0x7f02004d;
        public static final int ic_titlebar_menu_1=0x7f02004e;
        public static final int ic_titlebar_more=0x7f02004f;
        public static final int ic_titlebar_user=0x7f020050;
        public static final int ic_tongzhi_tag_0=0x7f020051;
        public static final int ic_tongzhi_tag_1=0x7f020052;
        public static final int ic_zixun=0x7f020053;
        public static final int ic_zixun_tag_0=0x7f020054;
        public static final int ic_zixun_tag_1=0x7f020055;
        public static final int img_cancel=0x7f020056;
        public static final int index_a=0x7f020057;
        public static final int index_b=0x7f020058;
        public static final int indexbanner_1=0x7f020059;
        public static final int indexbanner_2=0x7f02005a;
        public static final int indexbanner_3=0x7f02005b;
        public static final int indicator_arrow=0x7f02005c;
        public static final int indicator_bg_bottom=0x7f02005d;
        public static final int indicator_bg_top=0x7f02005e;
        public static final int jiayuanicon_1=0x7f02005f;
        public static final int jiayuanicon_2=0x7f020060;
        public static final int jiayuanicon_3=0x7f020061;
        public static final int jiayuanicon_4=0x7f020062;
        public static final int jiazaishibai=0x7f020063;
        public static final int jiazhang_a=0x7f020064;
        public static final int jiazhang_b=0x7f020065;
        public static final int jiyili=0x7f020066;
        public static final int kiddy_big_guess=0x7f020067;
        public static final int laoshi_a=0x7f020068;
        public static final int laoshi_b=0x7f020069;
        public static final int laozuo=0x7f02006a;
        public static final int light_blue_point=0x7f02006b;
        public static final int loading_dialog_bg=0x7f02006c;
        public static final int logo_bluetooth=0x7f02006d;
        public static final int logo_douban=0x7f02006e;
        public static final int logo_dropbox=0x7f02006f;
        public static final int logo_email=0x7f020070;
        public static final int logo_evernote=0x7f020071;
        public static final int logo_facebook=0x7f020072;
        public static final int logo_facebookmessenger=0x7f020073;
        public static final int logo_flickr=0x7f020074;
        public static final int logo_foursquare=0x7f020075;
        public static final int logo_googleplus=0x7f020076;
        public static final int logo_instagram=0x7f020077;
        public static final int logo_instapaper=0x7f020078;
        public static final int logo_kaixin=0x7f020079;
        public static final int logo_kakaostory=0x7f02007a;
        public static final int logo_kakaotalk=0x7f02007b;
        public static final int logo_line=0x7f02007c;
        public static final int logo_linkedin=0x7f02007d;
        public static final int logo_mingdao=0x7f02007e;
        public static final int logo_pinterest=0x7f02007f;
        public static final int logo_pocket=0x7f020080;
        public static final int logo_qq=0x7f020081;
        public static final int logo_qzone=0x7f020082;
        public static final int logo_renren=0x7f020083;
        public static final int logo_shortmessage=0x7f020084;
        public static final int logo_sinaweibo=0x7f020085;
        public static final int logo_sohusuishenkan=0x7f020086;
        public static final int logo_tencentweibo=0x7f020087;
        public static final int logo_tumblr=0x7f020088;
        public static final int logo_twitter=0x7f020089;
        public static final int logo_vkontakte=0x7f02008a;
        public static final int logo_wechat=0x7f02008b;
        public static final int logo_wechatfavorite=0x7f02008c;
        public static final int logo_wechatmoments=0x7f02008d;
        public static final int logo_whatsapp=0x7f02008e;
        public static final int logo_yixin=0x7f02008f;
        public static final int logo_yixinmoments=0x7f020090;
        public static final int logo_youdao=0x7f020091;
        public static final int mei_a=0x7f020092;
        public static final int mei_b=0x7f020093;
        public static final int more=0x7f020094;
        public static final int order=0x7f020095;
        public static final int page_indicator_0=0x7f020096;
        public static final int page_indicator_1=0x7f020097;
        public static final int photoimage=0x7f020098;
        public static final int pin=0x7f020099;
        public static final int qingzi=0x7f02009a;
        public static final int qinzi=0x7f02009b;
        public static final int qinzi_a=0x7f02009c;
        public static final int qinzi_b=0x7f02009d;
        public static final int qlk_d_message_left1=0x7f02009e;
        public static final int qlk_d_message_right1=0x7f02009f;
        public static final int qqdenglu=0x7f0200a0;
        public static final int round_corner_white_bg=0x7f0200a1;
        public static final int safe_info_item_bottom=0x7f0200a2;
        public static final int safe_info_item_top=0x7f0200a3;
        public static final int search=0x7f0200a4;
        public static final int search_icon=0x7f0200a5;
        public static final int shangcheng_a=0x7f0200a6;
        public static final int shangcheng_b=0x7f0200a7;
        public static final int share=0x7f0200a8;
        public static final int shengming=0x7f0200a9;
        public static final int shouji=0x7f0200aa;
        public static final int shouqi=0x7f0200ab;
        public static final int shuxue=0x7f0200ac;
        public static final int sk_d_back_a=0x7f0200ad;
        public static final int sk_d_back_b=0x7f0200ae;
        public static final int sk_dd_bg_blue_20b2aa_5=0x7f0200af;
        public static final int sk_dd_line_blue_20b2aa_bg_white_ffffff_5=0x7f0200b0;
        public static final int sk_dd_title_back=0x7f0200b1;
        public static final int sk_jiazaishibai=0x7f0200b2;
        public static final int skyblue_actionbar_back_btn=0x7f0200b3;
        public static final int skyblue_actionbar_ok_btn=0x7f0200b4;
        public static final int skyblue_editpage_bg=0x7f0200b5;
        public static final int skyblue_editpage_close=0x7f0200b6;
        public static final int skyblue_editpage_divider=0x7f0200b7;
        public static final int skyblue_editpage_image_bg=0x7f0200b8;
        public static final int skyblue_editpage_image_remove=0x7f0200b9;
        public static final int skyblue_logo_baidutieba=0x7f0200ba;
        public static final int skyblue_logo_baidutieba_checked=0x7f0200bb;
        public static final int skyblue_logo_bluetooth=0x7f0200bc;
        public static final int skyblue_logo_bluetooth_checked=0x7f0200bd;
        public static final int skyblue_logo_douban=0x7f0200be;
        public static final int skyblue_logo_douban_checked=0x7f0200bf;
        public static final int skyblue_logo_dropbox=0x7f0200c0;
        public static final int skyblue_logo_dropbox_checked=0x7f0200c1;
        public static final int skyblue_logo_email=0x7f0200c2;
        public static final int skyblue_logo_email_checked=0x7f0200c3;
        public static final int skyblue_logo_evernote=0x7f0200c4;
        public static final int skyblue_logo_evernote_checked=0x7f0200c5;
        public static final int skyblue_logo_facebook=0x7f0200c6;
        public static final int skyblue_logo_facebook_checked=0x7f0200c7;
        public static final int skyblue_logo_facebookmessenger=0x7f0200c8;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f0200c9;
        public static final int skyblue_logo_flickr=0x7f0200ca;
        public static final int skyblue_logo_flickr_checked=0x7f0200cb;
        public static final int skyblue_logo_foursquare=0x7f0200cc;
        public static final int skyblue_logo_foursquare_checked=0x7f0200cd;
        public static final int skyblue_logo_googleplus=0x7f0200ce;
        public static final int skyblue_logo_googleplus_checked=0x7f0200cf;
        public static final int skyblue_logo_instagram=0x7f0200d0;
        public static final int skyblue_logo_instagram_checked=0x7f0200d1;
        public static final int skyblue_logo_instapaper=0x7f0200d2;
        public static final int skyblue_logo_instapaper_checked=0x7f0200d3;
        public static final int skyblue_logo_kaixin=0x7f0200d4;
        public static final int skyblue_logo_kaixin_checked=0x7f0200d5;
        public static final int skyblue_logo_kakaostory=0x7f0200d6;
        public static final int skyblue_logo_kakaostory_checked=0x7f0200d7;
        public static final int skyblue_logo_kakaotalk=0x7f0200d8;
        public static final int skyblue_logo_kakaotalk_checked=0x7f0200d9;
        public static final int skyblue_logo_line=0x7f0200da;
        public static final int skyblue_logo_line_checked=0x7f0200db;
        public static final int skyblue_logo_linkedin=0x7f0200dc;
        public static final int skyblue_logo_linkedin_checked=0x7f0200dd;
        public static final int skyblue_logo_mingdao=0x7f0200de;
        public static final int skyblue_logo_mingdao_checked=0x7f0200df;
        public static final int skyblue_logo_neteasemicroblog=0x7f0200e0;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f0200e1;
        public static final int skyblue_logo_pinterest=0x7f0200e2;
        public static final int skyblue_logo_pinterest_checked=0x7f0200e3;
        public static final int skyblue_logo_pocket=0x7f0200e4;
        public static final int skyblue_logo_pocket_checked=0x7f0200e5;
        public static final int skyblue_logo_qq=0x7f0200e6;
        public static final int skyblue_logo_qq_checked=0x7f0200e7;
        public static final int skyblue_logo_qzone=0x7f0200e8;
        public static final int skyblue_logo_qzone_checked=0x7f0200e9;
        public static final int skyblue_logo_renren=0x7f0200ea;
        public static final int skyblue_logo_renren_checked=0x7f0200eb;
        public static final int skyblue_logo_shortmessage=0x7f0200ec;
        public static final int skyblue_logo_shortmessage_checked=0x7f0200ed;
        public static final int skyblue_logo_sinaweibo=0x7f0200ee;
        public static final int skyblue_logo_sinaweibo_checked=0x7f0200ef;
        public static final int skyblue_logo_sohumicroblog=0x7f0200f0;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f0200f1;
        public static final int skyblue_logo_sohusuishenkan=0x7f0200f2;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f0200f3;
        public static final int skyblue_logo_tencentweibo=0x7f0200f4;
        public static final int skyblue_logo_tencentweibo_checked=0x7f0200f5;
        public static final int skyblue_logo_tumblr=0x7f0200f6;
        public static final int skyblue_logo_tumblr_checked=0x7f0200f7;
        public static final int skyblue_logo_twitter=0x7f0200f8;
        public static final int skyblue_logo_twitter_checked=0x7f0200f9;
        public static final int skyblue_logo_vkontakte=0x7f0200fa;
        public static final int skyblue_logo_vkontakte_checked=0x7f0200fb;
        public static final int skyblue_logo_wechat=0x7f0200fc;
        public static final int skyblue_logo_wechat_checked=0x7f0200fd;
        public static final int skyblue_logo_wechatfavorite=0x7f0200fe;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f0200ff;
        public static final int skyblue_logo_wechatmoments=0x7f020100;
        public static final int skyblue_logo_wechatmoments_checked=0x7f020101;
        public static final int skyblue_logo_whatsapp=0x7f020102;
        public static final int skyblue_logo_whatsapp_checked=0x7f020103;
        public static final int skyblue_logo_yixin=0x7f020104;
        public static final int skyblue_logo_yixin_checked=0x7f020105;
        public static final int skyblue_logo_yixinmoments=0x7f020106;
        public static final int skyblue_logo_yixinmoments_checked=0x7f020107;
        public static final int skyblue_logo_youdao=0x7f020108;
        public static final int skyblue_logo_youdao_checked=0x7f020109;
        public static final int skyblue_platform_checked=0x7f02010a;
        public static final int skyblue_platform_checked_disabled=0x7f02010b;
        public static final int skyblue_platform_list_item=0x7f02010c;
        public static final int skyblue_platform_list_item_selected=0x7f02010d;
        public static final int skyblue_platform_list_selector=0x7f02010e;
        public static final int slt_btn_check=0x7f02010f;
        public static final int slt_btn_orange_bg=0x7f020110;
        public static final int slt_home_bottom_tab_index=0x7f020111;
        public static final int slt_home_bottom_tab_person=0x7f020112;
        public static final int slt_home_bottom_tab_qinzi=0x7f020113;
        public static final int slt_home_bottom_tab_shangcheng=0x7f020114;
        public static final int slt_home_bottom_tab_xiaoxi=0x7f020115;
        public static final int slt_ic_titlebar_back=0x7f020116;
        public static final int slt_ic_titlebar_menu=0x7f020117;
        public static final int ssdk_auth_title_back=0x7f020118;
        public static final int ssdk_back_arr=0x7f020119;
        public static final int ssdk_logo=0x7f02011a;
        public static final int ssdk_oks_shake_to_share_back=0x7f02011b;
        public static final int ssdk_oks_yaoyiyao=0x7f02011c;
        public static final int ssdk_title_div=0x7f02011d;
        public static final int suoding=0x7f02011e;
        public static final int tianjian=0x7f02011f;
        public static final int tineng=0x7f020120;
        public static final int title=0x7f020121;
        public static final int title_back=0x7f020122;
        public static final int title_shadow=0x7f020123;
        public static final int titlebar_bg=0x7f020124;
        public static final int tongji=0x7f020125;
        public static final int top_1=0x7f020126;
        public static final int top_2=0x7f020127;
        public static final int top_3=0x7f020128;
        public static final int top_4=0x7f020129;
        public static final int top_5=0x7f02012a;
        public static final int top_6=0x7f02012b;
        public static final int vote_progressbar=0x7f02012c;
        public static final int weekly_star=0x7f02012d;
        public static final int wenxindenglu=0x7f02012e;
        public static final int wodeziliao=0x7f02012f;
        public static final int xc_d_add_blue=0x7f020130;
        public static final int xc_d_arrow_down=0x7f020131;
        public static final int xc_d_arrow_down2=0x7f020132;
        public static final int xc_d_arrow_left=0x7f020133;
        public static final int xc_d_arrow_left_back=0x7f020134;
        public static final int xc_d_arrow_right=0x7f020135;
        public static final int xc_d_arrow_up=0x7f020136;
        public static final int xc_d_arrow_up2=0x7f020137;
        public static final int xc_d_bg_transparent=0x7f020138;
        public static final int xc_d_chat_add=0x7f020139;
        public static final int xc_d_chat_face=0x7f02013a;
        public static final int xc_d_chat_voice=0x7f02013b;
        public static final int xc_d_dialog_loading=0x7f02013c;
        public static final int xc_d_dialog_loading_round=0x7f02013d;
        public static final int xc_d_edit_cancelbtn=0x7f02013e;
        public static final int xc_d_edit_pan=0x7f02013f;
        public static final int xc_d_fragment_album=0x7f020140;
        public static final int xc_d_fragment_camera=0x7f020141;
        public static final int xc_d_scan_find=0x7f020142;
        public static final int xc_d_scan_flash_effect=0x7f020143;
        public static final int xc_d_scan_flash_normal=0x7f020144;
        public static final int xc_d_scan_line=0x7f020145;
        public static final int xc_d_search_glass=0x7f020146;
        public static final int xc_d_search_letter_toast_bg=0x7f020147;
        public static final int xc_d_slide_bar=0x7f020148;
        public static final int xc_d_test_01=0x7f020149;
        public static final int xc_d_test_02=0x7f02014a;
        public static final int xc_dd_anim_framelist=0x7f02014b;
        public static final int xc_dd_bg_gray_bc202020_8=0x7f02014c;
        public static final int xc_dd_bg_gray_f5f5f5_0=0x7f02014d;
        public static final int xc_dd_bg_white_ffffff_0=0x7f02014e;
        public static final int xc_dd_bg_white_ffffff_5=0x7f02014f;
        public static final int xc_dd_bg_white_ffffff_7=0x7f020150;
        public static final int xc_dd_dialog_cancel_bg=0x7f020151;
        public static final int xc_dd_fragment_viewpager_dot_focused=0x7f020152;
        public static final int xc_dd_fragment_viewpager_dot_normal=0x7f020153;
        public static final int xc_dd_line_gray_e1e1e1_bg_white_ffffff_0=0x7f020154;
        public static final int xc_dd_line_gray_e1e1e1_bg_white_ffffff_5=0x7f020155;
        public static final int xc_dd_line_gray_e1e1e1_bg_white_ffffff_8=0x7f020156;
        public static final int xc_dd_line_gray_e1e1e1_point=0x7f020157;
        public static final int xc_dd_pop_dialog_bg=0x7f020158;
        public static final int xc_dd_scan_flash=0x7f020159;
        public static final int xc_dd_selector_image=0x7f02015a;
        public static final int xc_dd_selector_text_blue_1988ea=0x7f02015b;
        public static final int xiaoxun_a=0x7f02015c;
        public static final int xiaoxun_b=0x7f02015d;
        public static final int xuanz_a=0x7f02015e;
        public static final int xuanz_b=0x7f02015f;
        public static final int yellow_bubble2x=0x7f020160;
        public static final int yishu=0x7f020161;
        public static final int yuan=0x7f020162;
        public static final int yuyan=0x7f020163;
        public static final int zan_a=0x7f020164;
        public static final int zan_b=0x7f020165;
        public static final int zhuxiao=0x7f020166;
        public static final int zixun=0x7f020167;
        public static final int zixun_bg=0x7f020168;
    }
 
    public static final class id {
        public static final int about_version_code=0x7f090000;
        public static final int actionbarLayout=0x7f0900f0;
        public static final int activity_class_notify_lv=0x7f0900e1;
        public static final int atDescTextView=0x7f0900fc;
        public static final int atLayout=0x7f0900f7;
        public static final int atTextView=0x7f0900fb;
        public static final int auto_focus=0x7f090001;
        public static final int backImageView=0x7f0900ff;
        public static final int bb_camare=0x7f0900c5;
        public static final int bb_local_album=0x7f0900c6;
        public static final int both=0x7f090014;
        public static final int bottom_btn1=0x7f090069;
        public static final int bottom_btn2=0x7f09006a;
        public static final int capture_preview_surfaceview=0x7f090138;
        public static final int capture_viewfinder=0x7f090139;
        public static final int category_item_logo=0x7f090086;
        public static final int category_item_name=0x7f090085;
        public static final int category_item_name_layout=0x7f090084;
        public static final int checkedImageView=0x7f090104;
        public static final int choice_name_tv=0x7f090043;
        public static final int chose_baby_item_cb=0x7f09007b;
        public static final int chose_baby_item_name=0x7f09007c;
        public static final int chose_baby_item_pic=0x7f09007a;
        public static final int city_spinner=0x7f090051;
        public static final int closeImageView=0x7f0900f4;
        public static final int comment_back=0x7f09007d;
        public static final int comment_back_iv=0x7f09007e;
        public static final int comment_back_tv=0x7f09007f;
        public static final int comment_more=0x7f090081;
        public static final int comment_more_tv=0x7f090082;
        public static final int comment_title=0x7f090080;
        public static final int county_spinner=0x7f090052;
        public static final int dailitongji=0x7f0900e8;
        public static final int decode=0x7f090002;
        public static final int decode_failed=0x7f090003;
        public static final int decode_succeeded=0x7f090004;
        public static final int disabled=0x7f090015;
        public static final int divider=0x7f0900f5;
        public static final int encode_failed=0x7f090005;
        public static final int encode_succeeded=0x7f090006;
        public static final int fl_inner=0x7f0900ad;
        public static final int flip=0x7f09001b;
        public static final int fragmentSearch_quickBuyTitle_tv=0x7f09009d;
        public static final int fragmentSearch_quickBuy_goods1_pic_img=0x7f09009f;
        public static final int fragmentSearch_quickBuy_goods1_rl=0x7f09009e;
        public static final int fragmentSearch_quickBuy_goods2_pic_img=0x7f0900a1;
        public static final int fragmentSearch_quickBuy_goods2_rl=0x7f0900a0;
        public static final int fragmentSearch_quickBuy_goods3_pic_img=0x7f0900a3;
        public static final int fragmentSearch_quickBuy_goods3_rl=0x7f0900a2;
        public static final int fragmentSearch_quickBuy_rl=0x7f09009c;
        public static final int fragmentSearch_scrollview=0x7f090093;
        public static final int fragmentSearch_topBanner_rl=0x7f090092;
        public static final int fragment_index_contenicon_tv1=0x7f090094;
        public static final int fragment_index_contenicon_tv2=0x7f090095;
        public static final int fragment_index_contenicon_tv3=0x7f090096;
        public static final int fragment_index_contenicon_tv4=0x7f09009b;
        public static final int fragment_index_contenicon_tv5=0x7f090098;
        public static final int fragment_index_contenicon_tv6=0x7f090099;
        public static final int fragment_index_contenicon_tv7=0x7f09009a;
        public static final int fragment_index_contenicon_tv8=0x7f090097;
        public static final int get_cate_gv=0x7f090024;
        public static final int gridView=0x7f090101;
        public static final int gridview=0x7f090007;
        public static final int hScrollView=0x7f0900f9;
        public static final int header_topic_pic=0x7f09010a;
        public static final int home_anquan_img=0x7f09002c;
        public static final int home_className_tv=0x7f090028;
        public static final int home_menu_img=0x7f09002a;
        public static final int home_titlebar=0x7f090027;
        public static final int home_userName_tv=0x7f090029;
        public static final int home_zixun_img=0x7f09002b;
        public static final int huijiazhang=0x7f0900ab;
        public static final int huijiazhangText=0x7f0900ac;
        public static final int imageRemoveBtn=0x7f0900fe;
        public static final int imageView=0x7f0900fd;
        public static final int imagesLinearLayout=0x7f0900fa;
        public static final int imageview1=0x7f0900e5;
        public static final int imageview2=0x7f0900eb;
        public static final int imageview3=0x7f0900ed;
        public static final int imageview4=0x7f0900ef;
        public static final int imageview5=0x7f090033;
        public static final int img_jiazlx=0x7f09002e;
        public static final int interaction_class_name=0x7f0900cc;
        public static final int jiaoyu=0x7f0900a7;
        public static final int jiaoyuText=0x7f0900a8;
        public static final int jzh_item_class_notify_content=0x7f0900c9;
        public static final int jzh_item_class_notify_iv=0x7f0900c8;
        public static final int jzh_item_class_notify_name=0x7f0900ca;
        public static final int jzh_item_class_notify_time=0x7f0900cb;
        public static final int jzh_item_class_notify_title=0x7f0900c7;
        public static final int jzh_person_data_rl=0x7f0900e4;
        public static final int jzh_person_img=0x7f0900e2;
        public static final int jzh_person_order_rl=0x7f0900e6;
        public static final int jzh_person_out_rl=0x7f0900ee;
        public static final int jzh_person_statement_rl=0x7f0900ec;
        public static final int jzh_person_username_tv=0x7f0900e3;
        public static final int jzh_person_version_rl=0x7f0900ea;
        public static final int launch_product_query=0x7f090008;
        public static final int likes_item_pic=0x7f0900a4;
        public static final int login_account_edt=0x7f090034;
        public static final int login_autoLogin_cb=0x7f090037;
        public static final int login_login_btn=0x7f090038;
        public static final int login_phone_edt=0x7f090042;
        public static final int login_pw_edt=0x7f090036;
        public static final int login_rb1=0x7f090031;
        public static final int login_rb2=0x7f090032;
        public static final int login_register_btn=0x7f090039;
        public static final int login_rg=0x7f090030;
        public static final int login_show=0x7f090035;
        public static final int login_user_name=0x7f09010d;
        public static final int login_user_pic=0x7f09010c;
        public static final int logoImageView=0x7f090102;
        public static final int mainAdvPager_img=0x7f0900a5;
        public static final int mainRelLayout=0x7f0900f1;
        public static final int main_contentFrame=0x7f09003a;
        public static final int main_tab=0x7f09003b;
        public static final int main_tab_health_qinzi=0x7f09003e;
        public static final int main_tab_index=0x7f09003c;
        public static final int main_tab_person=0x7f090040;
        public static final int main_tab_shangcheng=0x7f09003f;
        public static final int main_tab_xiaoxun=0x7f09003d;
        public static final int mainmenu_item_pic=0x7f0900b2;
        public static final int manualOnly=0x7f090016;
        public static final int media_item_pic=0x7f0900a6;
        public static final int msg_time_tv=0x7f09002f;
        public static final int nameTextView=0x7f090103;
        public static final int notify_details_content=0x7f0900d2;
        public static final int notify_details_gv=0x7f0900d3;
        public static final int notify_details_gv_iv=0x7f0900d4;
        public static final int notify_details_title=0x7f0900d1;
        public static final int okImageView=0x7f090100;
        public static final int order=0x7f0900e7;
        public static final int parent_camare=0x7f090056;
        public static final int parent_local_album=0x7f090057;
        public static final int progress=0x7f090009;
        public static final int province_spinner=0x7f090050;
        public static final int pullDownFromTop=0x7f090017;
        public static final int pullFromEnd=0x7f090018;
        public static final int pullFromStart=0x7f090019;
        public static final int pullUpFromBottom=0x7f09001a;
        public static final int pull_to_refresh_image=0x7f0900ae;
        public static final int pull_to_refresh_progress=0x7f0900af;
        public static final int pull_to_refresh_sub_text=0x7f0900b1;
        public static final int pull_to_refresh_text=0x7f0900b0;
        public static final int qingzi=0x7f0900a9;
        public static final int qingziText=0x7f0900aa;
        public static final int qinzi_menu_grid_view=0x7f090041;
        public static final int quit=0x7f09000a;
        public static final int register_commit_btn=0x7f090045;
        public static final int restart_preview=0x7f09000b;
        public static final int return_scan_result=0x7f09000c;
        public static final int rotate=0x7f09001c;
        public static final int safeInfoListItem_content_tv=0x7f0900b7;
        public static final int safeInfoListItem_time_tv=0x7f0900b3;
        public static final int safeInfo_back_img=0x7f090047;
        public static final int safeInfo_info_lv=0x7f090049;
        public static final int safeInfo_menu_img=0x7f090048;
        public static final int safeInfo_msgSend=0x7f09004a;
        public static final int safeInfo_msg_edt=0x7f09004b;
        public static final int safeInfo_send_btn=0x7f09004c;
        public static final int safeInfo_titlebar=0x7f090046;
        public static final int scrollview=0x7f09000d;
        public static final int search_back_img=0x7f09004d;
        public static final int search_book_contents_failed=0x7f09000e;
        public static final int search_book_contents_succeeded=0x7f09000f;
        public static final int search_btn=0x7f090053;
        public static final int search_category_spinner=0x7f09004f;
        public static final int search_keyword_edt=0x7f09004e;
        public static final int send_fun_topic_1=0x7f09005e;
        public static final int send_fun_topic_2=0x7f09005f;
        public static final int send_fun_topic_3=0x7f090060;
        public static final int send_fun_topic_title=0x7f090059;
        public static final int send_media_edittext=0x7f090054;
        public static final int send_media_gridview=0x7f090055;
        public static final int send_media_gv_item_pic=0x7f0900ba;
        public static final int send_topic_pic=0x7f090058;
        public static final int send_topic_rb1=0x7f09005b;
        public static final int send_topic_rb2=0x7f09005c;
        public static final int send_topic_rb3=0x7f09005d;
        public static final int send_topic_rg=0x7f09005a;
        public static final int setting_back_img=0x7f090061;
        public static final int setting_logout_tv=0x7f090063;
        public static final int setting_versionInfo_tv=0x7f090062;
        public static final int show_all_priase_item_name=0x7f0900bd;
        public static final int show_all_priase_item_pic=0x7f0900bc;
        public static final int show_all_priase_listview=0x7f0900bb;
        public static final int show_big_pic=0x7f0900be;
        public static final int show_pic_imageview=0x7f090125;
        public static final int sinki_jzh_class_ll=0x7f09002d;
        public static final int sinki_jzh_parent_data_lv=0x7f0900d5;
        public static final int sk_jzh_bb_data_img=0x7f0900bf;
        public static final int sk_jzh_id_curriculum_tv=0x7f0900b6;
        public static final int sk_jzh_id_enter_parent_tv=0x7f0900b5;
        public static final int sk_jzh_id_enter_time_tv=0x7f0900b4;
        public static final int sk_jzh_id_leave_parent_tv=0x7f0900b9;
        public static final int sk_jzh_id_leave_time_tv=0x7f0900b8;
        public static final int sk_jzh_id_parenting_layout=0x7f0900cf;
        public static final int sk_jzh_id_safe_transport_layout=0x7f0900d0;
        public static final int sk_jzh_parent_data_add=0x7f0900d6;
        public static final int sk_jzh_parent_data_img=0x7f0900d7;
        public static final int sk_jzh_parent_data_name=0x7f0900d8;
        public static final int sk_jzh_parent_data_no=0x7f0900dc;
        public static final int sk_jzh_parent_data_phone=0x7f0900db;
        public static final int sk_jzh_parent_data_relation=0x7f0900d9;
        public static final int sk_jzh_parent_data_spinner=0x7f0900da;
        public static final int sk_jzh_person_data_add=0x7f0900df;
        public static final int sk_jzh_person_data_bb=0x7f0900e0;
        public static final int sk_jzh_person_data_class=0x7f0900de;
        public static final int sk_jzh_person_data_name=0x7f0900c0;
        public static final int sk_jzh_person_data_num=0x7f0900c2;
        public static final int sk_jzh_person_data_phone=0x7f0900c4;
        public static final int sk_jzh_person_data_pic=0x7f0900dd;
        public static final int sk_jzh_person_data_school=0x7f0900c3;
        public static final int sk_jzh_person_data_sex=0x7f0900c1;
        public static final int split=0x7f090010;
        public static final int tagSpinnerItem_name_tv=0x7f090105;
        public static final int test_listview=0x7f09011e;
        public static final int textCounterTextView=0x7f0900f8;
        public static final int textEditText=0x7f0900f6;
        public static final int title=0x7f09001e;
        public static final int titleEditText=0x7f0900f3;
        public static final int titleLayout=0x7f0900f2;
        public static final int tongji=0x7f0900e9;
        public static final int tongziListItem_author_tv=0x7f090108;
        public static final int tongziListItem_createTime_tv=0x7f090107;
        public static final int tongziListItem_readFlag_img=0x7f090109;
        public static final int tongziListItem_title_tv=0x7f090106;
        public static final int topic_detail_item_complaint=0x7f090117;
        public static final int topic_detail_item_content=0x7f090113;
        public static final int topic_detail_item_delete=0x7f090116;
        public static final int topic_detail_item_dorc=0x7f090115;
        public static final int topic_detail_item_gv=0x7f090114;
        public static final int topic_detail_item_left=0x7f09010f;
        public static final int topic_detail_item_like=0x7f090119;
        public static final int topic_detail_item_like_count_ly=0x7f09011a;
        public static final int topic_detail_item_like_ed=0x7f090118;
        public static final int topic_detail_item_like_gv=0x7f09011d;
        public static final int topic_detail_item_like_un=0x7f09011c;
        public static final int topic_detail_item_liked=0x7f09011b;
        public static final int topic_detail_item_send_date=0x7f090112;
        public static final int topic_detail_item_user_name=0x7f090111;
        public static final int topic_detail_item_user_pic=0x7f090110;
        public static final int topic_detail_list_view=0x7f090083;
        public static final int topic_item_date=0x7f09008d;
        public static final int topic_item_name=0x7f09008c;
        public static final int topic_item_pic=0x7f09008a;
        public static final int topic_item_send_name=0x7f09008b;
        public static final int topic_title=0x7f09010e;
        public static final int tv_jiazlx=0x7f0900ce;
        public static final int tv_pop_cancel=0x7f090089;
        public static final int tv_pop_localAlbum=0x7f090088;
        public static final int tv_pop_photoUpload=0x7f090087;
        public static final int user_pic_name_layout=0x7f09010b;
        public static final int version=0x7f090011;
        public static final int viewholder=0x7f090012;
        public static final int webView_titlebar_rl=0x7f090064;
        public static final int webview=0x7f090013;
        public static final int webview_back_img=0x7f09001f;
        public static final int webview_bottom=0x7f090068;
        public static final int webview_main=0x7f090067;
        public static final int webview_more_img=0x7f090066;
        public static final int webview_search_img=0x7f090065;
        public static final int webview_title_tv=0x7f090020;
        public static final int weekly_star_chose_baby=0x7f09006c;
        public static final int weekly_star_chose_baby_listview=0x7f09006d;
        public static final int weekly_star_pic=0x7f09006b;
        public static final int weekly_star_vote_item=0x7f090120;
        public static final int weekly_star_vote_item_bar=0x7f090122;
        public static final int weekly_star_vote_item_name=0x7f090121;
        public static final int weekly_star_vote_item_pic=0x7f09011f;
        public static final int weekly_star_vote_listview=0x7f09006e;
        public static final int welcome_btn=0x7f090123;
        public static final int welcome_viewpager=0x7f09006f;
        public static final int xc_id_adapter_search_recoder_item_textview=0x7f09013c;
        public static final int xc_id_capture_flash_imageview=0x7f09013a;
        public static final int xc_id_data_zero_do_button=0x7f090175;
        public static final int xc_id_data_zero_hint_textview=0x7f090174;
        public static final int xc_id_data_zero_imageview=0x7f090173;
        public static final int xc_id_dialog_input_body_line=0x7f090143;
        public static final int xc_id_dialog_input_button_between_line=0x7f090145;
        public static final int xc_id_dialog_input_cancle=0x7f090144;
        public static final int xc_id_dialog_input_confirm=0x7f090146;
        public static final int xc_id_dialog_input_edittext=0x7f090142;
        public static final int xc_id_dialog_input_title=0x7f090140;
        public static final int xc_id_dialog_input_title_line=0x7f090141;
        public static final int xc_id_dialog_items_title=0x7f090147;
        public static final int xc_id_dialog_query_body_line=0x7f09014b;
        public static final int xc_id_dialog_query_button_between_line=0x7f09014d;
        public static final int xc_id_dialog_query_cancle=0x7f09014c;
        public static final int xc_id_dialog_query_confirm=0x7f09014e;
        public static final int xc_id_dialog_query_content=0x7f09014a;
        public static final int xc_id_dialog_query_title=0x7f090148;
        public static final int xc_id_dialog_query_title_line=0x7f090149;
        public static final int xc_id_fragment_bottom_album=0x7f090159;
        public static final int xc_id_fragment_bottom_camare=0x7f090158;
        public static final int xc_id_fragment_bottom_edit=0x7f090150;
        public static final int xc_id_fragment_bottom_face_photo_layout=0x7f090154;
        public static final int xc_id_fragment_bottom_face_viewpager=0x7f090155;
        public static final int xc_id_fragment_bottom_photo_layout=0x7f090157;
        public static final int xc_id_fragment_bottom_recoder_button=0x7f090151;
        public static final int xc_id_fragment_bottom_right_face=0x7f090152;
        public static final int xc_id_fragment_bottom_right_photo=0x7f090153;
        public static final int xc_id_fragment_bottom_show_recoder=0x7f09014f;
        public static final int xc_id_fragment_bottom_viewpager_dots=0x7f090156;
        public static final int xc_id_fragment_left_gridview=0x7f090169;
        public static final int xc_id_fragment_photo_camera_imageview=0x7f09015f;
        public static final int xc_id_fragment_photo_local_imageview=0x7f090160;
        public static final int xc_id_fragment_right_gridview=0x7f09016a;
        public static final int xc_id_fragment_search_brand_layout=0x7f090161;
        public static final int xc_id_fragment_search_cancle=0x7f09015c;
        public static final int xc_id_fragment_search_content_gridview=0x7f09013f;
        public static final int xc_id_fragment_search_edittext=0x7f09015b;
        public static final int xc_id_fragment_search_letter_content2=0x7f09013d;
        public static final int xc_id_fragment_search_letter_view=0x7f09013e;
        public static final int xc_id_fragment_search_record_clear_button=0x7f090167;
        public static final int xc_id_fragment_search_record_hint=0x7f090166;
        public static final int xc_id_fragment_search_record_keyboard_layout=0x7f090165;
        public static final int xc_id_fragment_search_record_listview=0x7f090168;
        public static final int xc_id_fragment_search_slide_dialog=0x7f090163;
        public static final int xc_id_fragment_search_slide_listview=0x7f090162;
        public static final int xc_id_fragment_search_slide_slidebar=0x7f090164;
        public static final int xc_id_fragment_titlebar_justtitle_textview=0x7f09015a;
        public static final int xc_id_fragment_two_left=0x7f09013b;
        public static final int xc_id_fragment_viewpager=0x7f09016c;
        public static final int xc_id_fragment_viewpager_dots=0x7f09016d;
        public static final int xc_id_fragment_viewpager_framelayout=0x7f09016b;
        public static final int xc_id_fragment_webview=0x7f09016e;
        public static final int xc_id_model_bottombar=0x7f090023;
        public static final int xc_id_model_content=0x7f090022;
        public static final int xc_id_model_layout=0x7f09001d;
        public static final int xc_id_model_no_net=0x7f090025;
        public static final int xc_id_model_titlebar=0x7f090021;
        public static final int xc_id_model_zero_data=0x7f090026;
        public static final int xc_id_move_block_view=0x7f09015e;
        public static final int xc_id_move_content_layout=0x7f09015d;
        public static final int xc_id_no_net_button=0x7f090178;
        public static final int xc_id_pop_cancel=0x7f090172;
        public static final int xc_id_pop_localAlbum=0x7f090170;
        public static final int xc_id_pop_net_prescrition=0x7f090171;
        public static final int xc_id_pop_photoUpload=0x7f09016f;
        public static final int xc_id_scan_body=0x7f090137;
        public static final int xc_id_tab_group=0x7f09008e;
        public static final int xc_id_tab_item1=0x7f09008f;
        public static final int xc_id_tab_item2=0x7f090090;
        public static final int xc_id_tab_item3=0x7f090091;
        public static final int xc_id_tab_item4=0x7f090135;
        public static final int xc_id_tab_item5=0x7f090136;
        public static final int xc_id_titlebar_center_textview=0x7f090073;
        public static final int xc_id_titlebar_left_imageview=0x7f090071;
        public static final int xc_id_titlebar_left_layout=0x7f090070;
        public static final int xc_id_titlebar_left_textview=0x7f090072;
        public static final int xc_id_titlebar_right2_imageview=0x7f090079;
        public static final int xc_id_titlebar_right2_imageview_layout=0x7f090078;
        public static final int xc_id_titlebar_right2_layout=0x7f090076;
        public static final int xc_id_titlebar_right2_textview=0x7f090077;
        public static final int xc_id_titlebar_right_imageview=0x7f090075;
        public static final int xc_id_titlebar_right_layout=0x7f090074;
        public static final int xc_id_voice_recoder_hint_textview=0x7f090179;
        public static final int xc_jzh_face_item_imageview=0x7f090177;
        public static final int xc_jzh_fragment_contacts_gridview=0x7f090133;
        public static final int xc_jzh_fragment_contacts_imageview_in=0x7f09012e;
        public static final int xc_jzh_fragment_contacts_name_out=0x7f090131;
        public static final int xc_jzh_fragment_contacts_name_textview_in=0x7f09012f;
        public static final int xc_jzh_fragment_contacts_select_imageview_in=0x7f090130;
        public static final int xc_jzh_fragment_contacts_select_out=0x7f090132;
        public static final int xc_jzh_id_adapter_left_content=0x7f090128;
        public static final int xc_jzh_id_adapter_left_content_imageview=0x7f090129;
        public static final int xc_jzh_id_adapter_left_head=0x7f090127;
        public static final int xc_jzh_id_adapter_left_time=0x7f090126;
        public static final int xc_jzh_id_adapter_right_content=0x7f09012c;
        public static final int xc_jzh_id_adapter_right_content_imageview=0x7f09012d;
        public static final int xc_jzh_id_adapter_right_head=0x7f09012b;
        public static final int xc_jzh_id_adapter_right_time=0x7f09012a;
        public static final int xc_jzh_id_chat_listview=0x7f090124;
        public static final int xc_jzh_id_fragment_contacts_listview=0x7f090134;
        public static final int xc_jzh_id_fragment_face_gridview=0x7f090176;
        public static final int xc_jzh_id_jiazlx_layout=0x7f0900cd;
        public static final int xieyi=0x7f090044;
        public static final int xieyicontent=0x7f09017a;
        public static final int zixunListItem_readFlag_img=0x7f09017c;
        public static final int zixunListItem_title_tv=0x7f09017d;
        public static final int zixunListItem_type_img=0x7f09017b;
    }
 
    public static final class layout {
        public static final int activity_app_start=0x7f030000;
        public static final int activity_ceping=0x7f030001;
        public static final int activity_get_fun_topic_cate=0x7f030002;
        public static final int activity_home=0x7f030003;
        public static final int activity_interaction=0x7f030004;
        public static final int activity_login=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_qinzi10_minutes=0x7f030007;
        public static final int activity_register=0x7f030008;
        public static final int activity_safe_info=0x7f030009;
        public static final int activity_search=0x7f03000a;
        public static final int activity_send_content_media=0x7f03000b;
        public static final int activity_send_fun_topic=0x7f03000c;
        public static final int activity_setting=0x7f03000d;
        public static final int activity_topic_details_show=0x7f03000e;
        public static final int activity_webview=0x7f03000f;
        public static final int activity_weekly_star_c_children=0x7f030010;
        public static final int activity_weekly_star_vote=0x7f030011;
        public static final int activity_welcome=0x7f030012;
        public static final int baby_title_fregment=0x7f030013;
        public static final int chose_baby_item=0x7f030014;
        public static final int common_title=0x7f030015;
        public static final int fragment_topic_detail_show=0x7f030016;
        public static final int fun_category_item=0x7f030017;
        public static final int include_pop_picture=0x7f030018;
        public static final int interest_topic_history_item=0x7f030019;
        public static final int jzh_l_activity_main=0x7f03001a;
        public static final int jzh_l_fragment_index=0x7f03001b;
        public static final int likes_item=0x7f03001c;
        public static final int loading_dialog=0x7f03001d;
        public static final int main_adv_pager=0x7f03001e;
        public static final int medias_item=0x7f03001f;
        public static final int order_list=0x7f030020;
        public static final int parenting_fragment=0x7f030021;
        public static final int pull_to_refresh_header_horizontal=0x7f030022;
        public static final int pull_to_refresh_header_vertical=0x7f030023;
        public static final int qinzi_menuitem=0x7f030024;
        public static final int safe_info_list_item=0x7f030025;
        public static final int send_media_gridview_item=0x7f030026;
        public static final int show_all_priase=0x7f030027;
        public static final int show_all_priase_item=0x7f030028;
        public static final int show_big_pic=0x7f030029;
        public static final int show_big_pic2=0x7f03002a;
        public static final int sinki_jzh_l_activity_bb_data=0x7f03002b;
        public static final int sinki_jzh_l_activity_class_notify=0x7f03002c;
        public static final int sinki_jzh_l_activity_class_notify_item=0x7f03002d;
        public static final int sinki_jzh_l_activity_interaction=0x7f03002e;
        public static final int sinki_jzh_l_activity_notify_details=0x7f03002f;
        public static final int sinki_jzh_l_activity_notify_details_item=0x7f030030;
        public static final int sinki_jzh_l_activity_parent_data=0x7f030031;
        public static final int sinki_jzh_l_activity_parent_data_add=0x7f030032;
        public static final int sinki_jzh_l_activity_person_data=0x7f030033;
        public static final int sinki_jzh_l_activity_register=0x7f030034;
        public static final int sinki_jzh_l_activity_statement=0x7f030035;
        public static final int sinki_jzh_l_activity_welcome=0x7f030036;
        public static final int sinki_jzh_l_fragment_class_notify=0x7f030037;
        public static final int sinki_jzh_l_fragment_person=0x7f030038;
        public static final int sinki_jzh_l_item_parent_data=0x7f030039;
        public static final int skyblue_editpage=0x7f03003a;
        public static final int skyblue_editpage_at_layout=0x7f03003b;
        public static final int skyblue_editpage_inc_image_layout=0x7f03003c;
        public static final int skyblue_share_actionbar=0x7f03003d;
        public static final int skyblue_share_platform_list=0x7f03003e;
        public static final int skyblue_share_platform_list_item=0x7f03003f;
        public static final int tag_spinner_item=0x7f030040;
        public static final int tongzi_list_item=0x7f030041;
        public static final int topic_detail_show_header=0x7f030042;
        public static final int topic_details_item=0x7f030043;
        public static final int view_listview=0x7f030044;
        public static final int weekly_star_vote_item=0x7f030045;
        public static final int welcome_1=0x7f030046;
        public static final int welcome_2=0x7f030047;
        public static final int xc_jzh_l_activity_chat=0x7f030048;
        public static final int xc_jzh_l_activity_contacts=0x7f030049;
        public static final int xc_jzh_l_activity_show_picture=0x7f03004a;
        public static final int xc_jzh_l_adapter_chat_left_items=0x7f03004b;
        public static final int xc_jzh_l_adapter_chat_right_items=0x7f03004c;
        public static final int xc_jzh_l_adapter_contacts_inner_item=0x7f03004d;
        public static final int xc_jzh_l_adapter_contacts_out_item=0x7f03004e;
        public static final int xc_jzh_l_fragment_contact=0x7f03004f;
        public static final int xc_l_activity_model=0x7f030050;
        public static final int xc_l_activity_scan_coder=0x7f030051;
        public static final int xc_l_adapter_fragment_item_left_gridview=0x7f030052;
        public static final int xc_l_adapter_fragment_search_recoder_item=0x7f030053;
        public static final int xc_l_adapter_search_letter_inner_item=0x7f030054;
        public static final int xc_l_adapter_search_letter_out_item=0x7f030055;
        public static final int xc_l_dialog_animation_h=0x7f030056;
        public static final int xc_l_dialog_animation_v=0x7f030057;
        public static final int xc_l_dialog_input=0x7f030058;
        public static final int xc_l_dialog_item_of_items=0x7f030059;
        public static final int xc_l_dialog_items=0x7f03005a;
        public static final int xc_l_dialog_query=0x7f03005b;
        public static final int xc_l_dialog_system_circle=0x7f03005c;
        public static final int xc_l_fragment_bar_bottom_chat=0x7f03005d;
        public static final int xc_l_fragment_bar_title_common=0x7f03005e;
        public static final int xc_l_fragment_bar_title_just_title=0x7f03005f;
        public static final int xc_l_fragment_bar_title_search_history=0x7f030060;
        public static final int xc_l_fragment_move_block=0x7f030061;
        public static final int xc_l_fragment_photo_camera=0x7f030062;
        public static final int xc_l_fragment_photo_local=0x7f030063;
        public static final int xc_l_fragment_search_letter=0x7f030064;
        public static final int xc_l_fragment_search_record=0x7f030065;
        public static final int xc_l_fragment_two_gridview=0x7f030066;
        public static final int xc_l_fragment_viewpager=0x7f030067;
        public static final int xc_l_fragment_webview=0x7f030068;
        public static final int xc_l_pop_window_photo=0x7f030069;
        public static final int xc_l_view_data_zero=0x7f03006a;
        public static final int xc_l_view_face_gridview=0x7f03006b;
        public static final int xc_l_view_face_gridview_item=0x7f03006c;
        public static final int xc_l_view_no_net=0x7f03006d;
        public static final int xc_l_view_viewpager_dot=0x7f03006e;
        public static final int xc_l_view_voice_recoder_hint=0x7f03006f;
        public static final int xieyi=0x7f030070;
        public static final int zixun_list_item=0x7f030071;
    }
 
    public static final class raw {
        public static final int beep=0x7f050000;
    }
 
    public static final class string {
        public static final int action_settings=0x7f0a0000;
        public static final int app_name=0x7f0a0001;
        public static final int app_version=0x7f0a0002;
        public static final int baidutieba=0x7f0a0003;
        public static final int baidutieba_client_inavailable=0x7f0a0004;
        public static final int bluetooth=0x7f0a0005;
        public static final int cancel=0x7f0a0006;
        public static final int dialog_query_title_scanresult=0x7f0a0007;
        public static final int douban=0x7f0a0008;
        public static final int dropbox=0x7f0a0009;
        public static final int email=0x7f0a000a;
        public static final int evernote=0x7f0a000b;
        public static final int facebook=0x7f0a000c;
        public static final int facebookmessenger=0x7f0a000d;
        public static final int finish=0x7f0a000e;
        public static final int flickr=0x7f0a000f;
        public static final int foursquare=0x7f0a0010;
        public static final int google_plus_client_inavailable=0x7f0a0011;
        public static final int googleplus=0x7f0a0012;
        public static final int hello_blank_fragment=0x7f0a0013;
        public static final int hello_world=0x7f0a0014;
        public static final int instagram=0x7f0a0015;
        public static final int instagram_client_inavailable=0x7f0a0016;
        public static final int instapager_email_or_password_incorrect=0x7f0a0017;
        public static final int instapaper=0x7f0a0018;
        public static final int instapaper_email=0x7f0a0019;
        public static final int instapaper_login=0x7f0a001a;
        public static final int instapaper_logining=0x7f0a001b;
        public static final int instapaper_pwd=0x7f0a001c;
        public static final int kaixin=0x7f0a001d;
        public static final int kakaostory=0x7f0a001e;
        public static final int kakaostory_client_inavailable=0x7f0a001f;
        public static final int kakaotalk=0x7f0a0020;
        public static final int kakaotalk_client_inavailable=0x7f0a0021;
        public static final int line=0x7f0a0022;
        public static final int line_client_inavailable=0x7f0a0023;
        public static final int linkedin=0x7f0a0024;
        public static final int list_friends=0x7f0a0025;
        public static final int menu_settings=0x7f0a0026;
        public static final int mingdao=0x7f0a0027;
        public static final int mingdao_share_content=0x7f0a0028;
        public static final int multi_share=0x7f0a0029;
        public static final int neteasemicroblog=0x7f0a002a;
        public static final int pinterest=0x7f0a002b;
        public static final int pinterest_client_inavailable=0x7f0a002c;
        public static final int pocket=0x7f0a002d;
        public static final int pull_to_refresh=0x7f0a002e;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0a002f;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0a0030;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0a0031;
        public static final int pull_to_refresh_pull_label=0x7f0a0032;
        public static final int pull_to_refresh_refreshing_label=0x7f0a0033;
        public static final int pull_to_refresh_release_label=0x7f0a0034;
        public static final int qq=0x7f0a0035;
        public static final int qq_client_inavailable=0x7f0a0036;
        public static final int qzone=0x7f0a0037;
        public static final int refreshing=0x7f0a0038;
        public static final int release_to_refresh=0x7f0a0039;
        public static final int renren=0x7f0a003a;
        public static final int scan_text=0x7f0a003b;
        public static final int select_a_friend=0x7f0a003c;
        public static final int select_one_plat_at_least=0x7f0a003d;
        public static final int shake2share=0x7f0a003e;
        public static final int share=0x7f0a003f;
        public static final int share_canceled=0x7f0a0040;
        public static final int share_completed=0x7f0a0041;
        public static final int share_failed=0x7f0a0042;
        public static final int share_to=0x7f0a0043;
        public static final int share_to_baidutieba=0x7f0a0044;
        public static final int share_to_mingdao=0x7f0a0045;
        public static final int share_to_qq=0x7f0a0046;
        public static final int share_to_qzone=0x7f0a0047;
        public static final int share_to_qzone_default=0x7f0a0048;
        public static final int sharing=0x7f0a0049;
        public static final int shortmessage=0x7f0a004a;
        public static final int sinaweibo=0x7f0a004b;
        public static final int sohumicroblog=0x7f0a004c;
        public static final int sohusuishenkan=0x7f0a004d;
        public static final int tencentweibo=0x7f0a004e;
        public static final int title_activity_app_start=0x7f0a004f;
        public static final int title_activity_baby_holiday_show=0x7f0a0050;
        public static final int title_activity_home=0x7f0a0051;
        public static final int title_activity_login=0x7f0a0052;
        public static final int title_activity_news_and_notify=0x7f0a0053;
        public static final int title_activity_safe_info=0x7f0a0054;
        public static final int title_activity_search=0x7f0a0055;
        public static final int title_activity_send_content_media=0x7f0a0056;
        public static final int title_activity_setting=0x7f0a0057;
        public static final int title_activity_topic_details_show=0x7f0a0058;
        public static final int title_activity_webview=0x7f0a0059;
        public static final int title_activity_weekly_star=0x7f0a005a;
        public static final int tumblr=0x7f0a005b;
        public static final int twitter=0x7f0a005c;
        public static final int use_login_button=0x7f0a005d;
        public static final int vkontakte=0x7f0a005e;
        public static final int website=0x7f0a005f;
        public static final int wechat=0x7f0a0060;
        public static final int wechat_client_inavailable=0x7f0a0061;
        public static final int wechatfavorite=0x7f0a0062;
        public static final int wechatmoments=0x7f0a0063;
        public static final int weibo_oauth_regiseter=0x7f0a0064;
        public static final int weibo_upload_content=0x7f0a0065;
        public static final int whatsapp=0x7f0a0066;
        public static final int whatsapp_client_inavailable=0x7f0a0067;
        public static final int yixin=0x7f0a0068;
        public static final int yixin_client_inavailable=0x7f0a0069;
        public static final int yixinmoments=0x7f0a006a;
        public static final int youdao=0x7f0a006b;
    }
 
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int home_bottom_tab_item=0x7f0b0002;
        public static final int mypopwindow_anim_style=0x7f0b0003;
        public static final int search_top_category_item=0x7f0b0004;
        public static final int xc_h_line_gray_bebebe_1=0x7f0b0005;
        public static final int xc_h_line_point=0x7f0b0006;
        public static final int xc_h_line_red_ff0000_1=0x7f0b0007;
        public static final int xc_main_bottom_tab_item=0x7f0b0008;
        public static final int xc_s_dialog=0x7f0b0009;
        public static final int xc_s_pop_from_down_to_up=0x7f0b000a;
        public static final int xc_v_line_gray_bebebe_1=0x7f0b000b;
        public static final int xc_v_line_red_ff0000_1=0x7f0b000c;
    }
 
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.fenvozo.parentclub:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.fenvozo.parentclub:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.fenvozo.parentclub:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.fenvozo.parentclub:ptrDrawableBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.fenvozo.parentclub:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.fenvozo.parentclub:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.fenvozo.parentclub:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.fenvozo.parentclub:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.fenvozo.parentclub:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.fenvozo.parentclub:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.fenvozo.parentclub:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.fenvozo.parentclub:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.fenvozo.parentclub:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.fenvozo.parentclub:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.fenvozo.parentclub:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.fenvozo.parentclub:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.fenvozo.parentclub:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.fenvozo.parentclub:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.fenvozo.parentclub:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.fenvozo.parentclub:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** Attributes that can be used with a XCImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #XCImageView_xc_radio_for_width_height com.fenvozo.parentclub:xc_radio_for_width_height}</code></td><td></td></tr>
           </table>
           @see #XCImageView_xc_radio_for_width_height
         */
        public static final int[] XCImageView = {
            0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link com.fenvozo.parentclub.R.attr#xc_radio_for_width_height}
          attribute's value can be found in the {@link #XCImageView} array.
          @attr name com.fenvozo.parentclub:xc_radio_for_width_height
        */
        public static final int XCImageView_xc_radio_for_width_height = 0;
    };
}
