package com.seltano.attendcheck.domain;

/**
 * 출석 비콘 정보 : ssid 는 비콘 UUID(id1), mac 은 "id3^id2" 형태
 */
public class AttendInfo {

    private String ssid;
    private String mac;

    public AttendInfo(String ssid, String mac) {
        this.ssid = ssid;
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public String getMac() {
        return mac;
    }
}
