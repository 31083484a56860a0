/*
 * Models a weather reply as one object with four parts: sk with temp and humidity, today with
 * weather text, a weather_id pair and four index strings, air with quality and AQI, and future as
 * a list of per-day entries. Every value is a String or a nested bean, so nothing is parsed here,
 * and readers get text back exactly as it was set. The nested parts start null and have no
 * defaults.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 天气: 实况、今日、空气、未来七天
 */
public class WeatherInfo {

    private SkBean sk;
    private TodayBean today;
    private AirBean air;
    /**
     * future is null until set and may be empty. Its order is whatever order the list was given
     * in, so index 0 is the first day only if the source put it there.
     */
    private List<FutureBean> future;

    public SkBean getSk() {
        return sk;
    }

    public void setSk(SkBean sk) {
        this.sk = sk;
    }

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public AirBean getAir() {
        return air;
    }

    public void setAir(AirBean air) {
        this.air = air;
    }

    public List<FutureBean> getFuture() {
        return future;
    }

    public void setFuture(List<FutureBean> future) {
        this.future = future;
    }

    /**
     * SkBean keeps temp and humidity as text exactly as given, so converting them to numbers is
     * left to the reader, and that conversion fails on null.
     */
    public static class SkBean {
        private String temp;
        private String humidity;

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }
    }

    public static class TodayBean {
        private String weather;
        /**
         * weather_id holds a nested WeatherIdBean with the two strings fa and fb, rather than a
         * single id.
         */
        private WeatherIdBean weather_id;
        private String dressing_index;
        private String uv_index;
        private String exercise_index;
        private String travel_index;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public WeatherIdBean getWeather_id() {
            return weather_id;
        }

        public void setWeather_id(WeatherIdBean weather_id) {
            this.weather_id = weather_id;
        }

        public String getDressing_index() {
            return dressing_index;
        }

        public void setDressing_index(String dressing_index) {
            this.dressing_index = dressing_index;
        }

        public String getUv_index() {
            return uv_index;
        }

        public void setUv_index(String uv_index) {
            this.uv_index = uv_index;
        }

        public String getExercise_index() {
            return exercise_index;
        }

        public void setExercise_index(String exercise_index) {
            this.exercise_index = exercise_index;
        }

        public String getTravel_index() {
            return travel_index;
        }

        public void setTravel_index(String travel_index) {
            this.travel_index = travel_index;
        }

        /**
         * TodayBean.WeatherIdBean and FutureBean.WeatherIdBean declare the same two fields but are
         * separate nested types. An instance of one cannot be assigned to the other, so copy fa
         * and fb across instead.
         */
        public static class WeatherIdBean {
            private String fa;
            private String fb;

            public String getFa() {
                return fa;
            }

            public void setFa(String fa) {
                this.fa = fa;
            }

            public String getFb() {
                return fb;
            }

            public void setFb(String fb) {
                this.fb = fb;
            }
        }
    }

    public static class AirBean {
        private String quality;
        /**
         * The field is named AQI in capitals, which gives the accessors getAQI and setAQI;
         * renaming the field changes those accessor names for every caller.
         */
        private String AQI;

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getAQI() {
            return AQI;
        }

        public void setAQI(String AQI) {
            this.AQI = AQI;
        }
    }

    /**
     * FutureBean holds one day's entry: date, week and temperature, each as one string, plus its
     * own weather text and weather_id.
     */
    public static class FutureBean {
        private String date;
        private String week;
        private String temperature;
        private String weather;
        private WeatherIdBean weather_id;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public WeatherIdBean getWeather_id() {
            return weather_id;
        }

        public void setWeather_id(WeatherIdBean weather_id) {
            this.weather_id = weather_id;
        }

        public static class WeatherIdBean {
            private String fa;
            private String fb;

            public String getFa() {
                return fa;
            }

            public void setFa(String fa) {
                this.fa = fa;
            }

            public String getFb() {
                return fb;
            }

            public void setFb(String fb) {
                this.fb = fb;
            }
        }
    }
}
