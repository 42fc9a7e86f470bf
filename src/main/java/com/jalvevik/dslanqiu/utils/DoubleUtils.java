package com.jalvevik.dslanqiu.utils;

import java.math.BigDecimal;

/**
 * 精确的 double 运算（BigDecimal），用于比率、图表坐标和金额合计。
 */
public class DoubleUtils {

	/** div 不指定精度时保留的小数位数 */
	private static final int DEF_DIV_SCALE = 10;

	/**
	 * 加法，例如 0.1 + 0.2 得到 0.3（而不是 0.30000000000000004）。
	 */
	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 除法，保留 10 位小数（四舍五入）。除数为 0 时返回 0，例如没有场次时比率为 0。
	 */
	public static double div(double v1, double v2) {
		return div(v1, v2, DEF_DIV_SCALE);
	}

	/**
	 * 除法，保留 scale 位小数（四舍五入），例如 div(1050, 10, 1) 得到 105.0、div(2, 3, 2) 得到 0.67。
	 * 除数为 0 时返回 0。
	 */
	public static double div(double v1, double v2, int scale) {
		if (v2 == 0) {
			return 0;
		}
		return new BigDecimal(Double.toString(v1))
				.divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 四舍五入到 scale 位小数，例如 round(43.75, 1) 得到 43.8、round(2.345, 2) 得到 2.35。
	 */
	public static double round(double v, int scale) {
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
