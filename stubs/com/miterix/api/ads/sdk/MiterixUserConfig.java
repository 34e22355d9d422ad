// Stands in for the Miterix SDK: targeting data sent with ad requests.
package com.miterix.api.ads.sdk;

public class MiterixUserConfig {

    public enum Gender {
        MALE, FEMALE
    }

    private int age;
    private Gender gender;
    private String zipCode;

    public MiterixUserConfig setAge(int age) {
        this.age = age;
        return this;
    }

    public MiterixUserConfig setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public MiterixUserConfig setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public String getZipCode() {
        return zipCode;
    }
}
