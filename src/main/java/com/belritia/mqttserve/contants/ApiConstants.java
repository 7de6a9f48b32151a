package com.belritia.mqttserve.contants;

public class ApiConstants {

    //基地址
    public  static  final  String BASE_URL = "http://api.vendor.example/";

    public  static  final  String BASE_URL_SECOND = "http://api2.vendor.example/";
    public  static  final  String BASE_FILE_URL = "http://203.0.113.10:22122/";

    public  static  final String BASE_URL_TEST = "http://192.168.1.33:8080/";

    //    服务器地址
    public  static  final  String SERVER_URL = "tcp://api.vendor.example:1885";//MQTT服务器地址

}
