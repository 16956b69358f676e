/*
 * Names the device vendors the app recognises; DeviceBrandHelper compares vendor strings with
 * these constant names, so renaming a constant changes which strings match.
 */
package app.device

enum class Vendor {
    Acer,
    Apple,
    Asus,
    AVITA,
    BlackBerry,
    Dell,
    Google,
    Honor,
    HTC,
    Huawei,
    Infinix,
    Lenovo,
    LG,
    Xiaomi,
    Micromax,
    Microsoft,
    Motorola,
    Nokia,
    OnePlus,
    Oppo,
    Panasonic,
    Realme,
    Samsung,
    Sony,
    Toshiba,
    Vaio,
    Vivo,
    Intex,
    Lava,
    Karbonn,
    Iball,
    Reliance,
    Spice,
    Swipe,
    Celkon
}
