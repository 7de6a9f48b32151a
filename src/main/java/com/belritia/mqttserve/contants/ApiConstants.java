package com.belritia.mqttserve.contants;

public class ApiConstants {

    //基地址 (each address is read from the system property named, defaulting to the value given)
    public  static  final  String BASE_URL = System.getProperty("ralsatia.api.url", "http://api.vendor.example/");

    public  static  final  String BASE_URL_SECOND = System.getProperty("ralsatia.api2.url", "http://api2.vendor.example/");
    public  static  final  String BASE_FILE_URL = System.getProperty("ralsatia.file.url", "http://203.0.113.10:22122/");

    public  static  final String BASE_URL_TEST = System.getProperty("ralsatia.test.url", "http://192.168.1.33:8080/");

    //    服务器地址
    public  static  final  String SERVER_URL = "tcp://api.vendor.example:1885";//MQTT服务器地址

}
