/*
 * Groups serializable YunShi readings for today, tomorrow, the week, month and year; every field
 * is nullable, so any may be absent.
 */
package com.module.horoscope.net.starparty.bean

import java.io.Serializable

data class DailyFortuneInfo(
    val monthlyYunShi: MonthlyYunShi?,
    val todayYunShi: OneDayYunShi?,
    val tomorrowYunShi: OneDayYunShi?,
    val weeklyYunShi: WeeklyYunShi?,
    val yearlyYunShi: YearlyYunShi?
):Serializable
