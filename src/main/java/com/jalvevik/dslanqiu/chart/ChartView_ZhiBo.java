/*
 * Plots scoring events as dots on the same reversed time axis as ChartView. Host points are drawn
 * with paint_h and guest points with paint_g, over a dashed grid labelled 1分, 2分, 3分 and 3+.
 * SetInfo stores the data, plot size and cached pixel offsets, and must run before the first draw.
 * onDraw calls initData each time to derive a four-step value grid and the pixel scales.
 */
package com.jalvevik.dslanqiu.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.View;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.model.TrendInfo;
import com.jalvevik.dslanqiu.model.TrendInfo_Sub;
import com.jalvevik.dslanqiu.utils.DoubleUtils;
import com.jalvevik.dslanqiu.utils.MarketUtils;

import java.util.Vector;

public class ChartView_ZhiBo extends View {

	private Context context;
	
// 声明 坐标原点、 x 轴长度  、 y 轴长度 	
	private int XPoint  ;
	private int YPoint  ;
	private int XLength  ;
	private int YLength ;
	
// 声明 X 轴、Y 轴每个刻度代表的值 	
	private int XItem ;
	private int YItem ;
	
// 声明 X 轴含有的 XItem 个数，Y 轴含有的 YItem 个数 	
	private int XCount ;
	private int YCount  ;
	
// 声明区间 	
	//X轴，每1个刻度区间的长度
	private int XScale ;
	//Y轴，每1个刻度区间的长度
	private int YScale  ;
	  
	//X轴，每1分钟的长度
	private float XLength_item ;
  	//Y轴，每1个单位值的长度
	private float YLength_item  ;
	
	// 声明
	private TrendInfo trendInfo;
	
	/**
	 * Results of MarketUtils.dip2px, cached once by SetInfo for the dot radius, tick length and
	 * label offsets.
	 */
	private int temp_3;
	private int temp_5;
 	private int temp_12;
	private int temp_15;
	
	public ChartView_ZhiBo(Context context) {
		super(context);
		
		this.context = context;
		
	}
	
	
	/*
	 * 		TrendInfo 			trendInfo 		趋势图对象
	 * 		int 					XLength 		X轴长度
	 * 		int 					YLength 		Y轴长度
 	 * 		
	 */
	public void SetInfo(TrendInfo trendInfo,int XLength,int YLength){
		this.trendInfo = trendInfo;
		this.XLength = XLength;
		this.YLength = YLength;
 		
		// Both XPoint and temp_15 come from dip2px(context, 15), so the Y labels drawn at XPoint -
		// temp_15 start at the view's left edge.
		XPoint = MarketUtils.dip2px(context, 15);
		YPoint = YLength + MarketUtils.dip2px(context, 10);
		
 		
		temp_3 = MarketUtils.dip2px(context, 3);
		temp_5 = MarketUtils.dip2px(context, 5);
 		temp_12 = MarketUtils.dip2px(context, 12);
		temp_15 = MarketUtils.dip2px(context, 15);
		
	}
	
	
	
	
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 画笔的 线条颜色 和 文字颜色 
		Paint paint_line = new Paint();
		paint_line.setStyle(Paint.Style.STROKE);// 空心
		paint_line.setAntiAlias(true);
		paint_line.setColor(getResources().getColor(R.color.siheyi_textcolor));
		paint_line.setTextSize(MarketUtils.dip2px(context, 9));
		
		// 画笔的 虚线颜色
		Paint paint_xuxian = new Paint();
		paint_xuxian.setStyle(Paint.Style.STROKE);// 空心
		paint_xuxian.setColor(getResources().getColor(R.color.gray_1));
		PathEffect effects = new DashPathEffect(new float[]{10,10,10,10},1);
		paint_xuxian.setPathEffect(effects);
		
		// 画笔的 主队得分点颜色
		Paint paint_h = new Paint();
		paint_h.setAntiAlias(true);
		paint_h.setColor(getResources().getColor(R.color.raceview_lishi_red));
 		
		// 画笔的 客队得分点颜色
		Paint paint_g = new Paint();
		paint_g.setAntiAlias(true);
		paint_g.setColor(getResources().getColor(R.color.raceview_lishi_blue));
 		
		
		
		initData();
		
		int i;
		
		// 画出 Y 轴虚线 和 值
		for( i = 0 ; i <= YCount ; i++ ){ 
			
			if( i != 0 ){
				canvas.drawLine(XPoint, YPoint - YScale*i, XPoint+XLength, YPoint - YScale*i, paint_xuxian);
			}
			
			if( i <= 3 && i>0){
				canvas.drawText(String.valueOf(String.valueOf(i)+"分")  , XPoint-temp_15, YPoint - YScale*i + temp_3, paint_line);
			}else if(i>3){
				canvas.drawText("3+"  , XPoint-temp_15, YPoint - YScale*i + temp_3, paint_line);
 			}
		}
 		
		// 画出 X 轴
 		canvas.drawLine(XPoint, YPoint, XPoint+XLength, YPoint, paint_line);
		for( i = XCount ; i >= 0 ; i-- ){
	 		canvas.drawLine(XPoint+XScale*i, YPoint, XPoint+XScale*i, YPoint-temp_5, paint_line);
			
 			canvas.drawText(String.valueOf(String.valueOf(XItem*i))+"'", XPoint + (XCount-i)*XScale - temp_5, YPoint+temp_12, paint_line);
		}
		
		// 画出 主客队得分点
 		Vector<TrendInfo_Sub> trendVec = trendInfo.trendVec_pankou;
		
		for( i = 0 ; i < trendVec.size() ; i++ ){
			
			TrendInfo_Sub model = trendVec.get(i);
			
			// Only positive counts are drawn, and a single entry can produce two dots at the same
			// x. The height is count*YLength_item measured from the axis itself, without
			// subtracting pankou_min.
			if(model.host > 0){
				// With x_max 24 and XLength_item 20, a time of 600 maps to XPoint +
				// (1440-600)/60*20 = XPoint + 280.
				float sx = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model.time), 60)*XLength_item);
 				float sy = YPoint - model.host*YLength_item;
				canvas.drawCircle(sx, sy, temp_3, paint_h);
 			}
			if(model.guest > 0){
				float sx = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model.time), 60)*XLength_item);
 				float sy = YPoint - model.guest*YLength_item;
				canvas.drawCircle(sx, sy, temp_3, paint_g);
 			}
 		}
		
 		
	}
	
	
	private void initData(){
		
		// Worked example: pankou_min 0, pankou_max 4, x_max 24, XLength 480 and YLength 200. These
		// give YItem 1, XItem 2, XCount 12, YCount 4, XScale 40, YScale 50, XLength_item 20 and
		// YLength_item 50. A host value of 2 then sits at YPoint - 100, on the 2分 line.
		int Y_length = trendInfo.pankou_max - trendInfo.pankou_min;
		
 		int X_length = trendInfo.x_max;
		
		
 		//Y轴 每个刻度代表的值，按4等分向上取整
		YItem = (int) Math.ceil(DoubleUtils.div(Y_length, 4));
 		
 		//X轴 每个刻度代表的分钟数
		if(trendInfo.x_max >= 20){
			XItem = 2;
		}else{
			XItem = 1;
		}
		
		// X轴 能放下多少XItem坐标
		XCount = (int) Math.ceil(DoubleUtils.div(X_length, XItem));
		
		// Y轴 能放下多少YItem坐标
 		YCount = (int) Math.ceil(DoubleUtils.div(Y_length, YItem));
		
		XScale = (int) DoubleUtils.div(XLength , XCount);
		YScale = (int) DoubleUtils.div(YLength ,YCount);
		
	    XLength_item = (float) DoubleUtils.div(XLength , (XCount*XItem));
		YLength_item = (float) DoubleUtils.div(YLength, (YCount*YItem));
		
 	}
	
	
	
	

}
