package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ambientEnabled = 2130968630;
        public static final int cameraBearing = 2130968737;
        public static final int cameraMaxZoomPreference = 2130968738;
        public static final int cameraMinZoomPreference = 2130968739;
        public static final int cameraTargetLat = 2130968740;
        public static final int cameraTargetLng = 2130968741;
        public static final int cameraTilt = 2130968742;
        public static final int cameraZoom = 2130968743;
        public static final int latLngBoundsNorthEastLatitude = 2130969285;
        public static final int latLngBoundsNorthEastLongitude = 2130969286;
        public static final int latLngBoundsSouthWestLatitude = 2130969287;
        public static final int latLngBoundsSouthWestLongitude = 2130969288;
        public static final int liteMode = 2130969391;
        public static final int mapType = 2130969394;
        public static final int uiCompass = 2130970063;
        public static final int uiMapToolbar = 2130970064;
        public static final int uiRotateGestures = 2130970065;
        public static final int uiScrollGestures = 2130970066;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130970067;
        public static final int uiTiltGestures = 2130970068;
        public static final int uiZoomControls = 2130970069;
        public static final int uiZoomGestures = 2130970070;
        public static final int useViewLifecycle = 2130970079;
        public static final int zOrderOnTop = 2130970125;
    }

    public static final class id {
        private id() {
        }

        public static final int hybrid = 2131363534;
        public static final int none = 2131364379;
        public static final int normal = 2131364380;
        public static final int satellite = 2131365386;
        public static final int terrain = 2131365738;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MapAttrs = {
                2130968630, 2130968737, 2130968738, 2130968739,
                2130968740, 2130968741, 2130968742, 2130968743,
                2130969285, 2130969286, 2130969287, 2130969288,
                2130969391, 2130969394, 2130970063, 2130970064,
                2130970065, 2130970066, 2130970067, 2130970068,
                2130970069, 2130970070, 2130970079, 2130970125
        };
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        public static final int MapAttrs_uiTiltGestures = 19;
        public static final int MapAttrs_uiZoomControls = 20;
        public static final int MapAttrs_uiZoomGestures = 21;
        public static final int MapAttrs_useViewLifecycle = 22;
        public static final int MapAttrs_zOrderOnTop = 23;
    }
}
