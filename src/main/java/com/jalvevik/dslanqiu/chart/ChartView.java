/*
 * Draws a trend chart over a time axis. It shows a dashed value grid with labels, a 初盘 line at
 * pankou_star, a ticked time axis and polylines through trendInfo.trendVec_pankou. SetInfo stores
 * the data and plot size and caches pixel offsets. onDraw reads trendInfo at once and calls
 * initData to derive tick values, tick counts and pixel-per-unit scales, so SetInfo must run
 * before the first draw. A point's x is (x_max*60 - time)/60 minutes from the left. A time of
 * x_max*60 therefore sits on the Y axis, and a time of 0 sits at the right end.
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

public class ChartView extends View {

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
	 * A value of 2 draws both the count polyline and the real polyline, and 3 draws only the count
	 * polyline; any other value draws no polyline.
	 */
	private int index_sanheyi ;
	
	/**
	 * Results of MarketUtils.dip2px for fixed sizes, cached once by SetInfo and used for tick
	 * lengths, the point offset and label placement.
	 */
	private int temp_point;
	private int temp_3;
	private int temp_5;
	private int temp_8;
	private int temp_10;
	private int temp_12;
	
	public ChartView(Context context) {
		super(context);
		
		this.context = context;
		
	}
	
	
	/*
	 * 		TrendInfo 			trendInfo 		趋势图对象
	 * 		int 					XLength 		X轴长度
	 * 		int 					YLength 		Y轴长度
	 * 		int			index_sanheyi		2: 盘口折线与实际折线，3: 仅盘口折线
	 * 		
	 */
	public void SetInfo(TrendInfo trendInfo,int XLength,int YLength,int index_sanheyi){
		this.trendInfo = trendInfo;
		this.XLength = XLength;
		this.YLength = YLength;
		this.index_sanheyi = index_sanheyi;
		
		// XPoint leaves room left of the axis for the Y labels drawn at XPoint - temp_12. YPoint
		// sets the X axis YLength below a top margin, so grid lines go upward from it.
		XPoint = MarketUtils.dip2px(context, 15);
		YPoint = YLength + MarketUtils.dip2px(context, 10);
		
 		temp_point = MarketUtils.dip2px(context, 2.5f);
		temp_3 = MarketUtils.dip2px(context, 3);
		temp_5 = MarketUtils.dip2px(context, 5);
		temp_8 = MarketUtils.dip2px(context, 8);
		temp_10 = MarketUtils.dip2px(context, 10);
		temp_12 = MarketUtils.dip2px(context, 12);
		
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
		
		// 画笔的 盘口折线颜色
		Paint paint_pankou = new Paint();
		paint_pankou.setAntiAlias(true);
		paint_pankou.setColor(getResources().getColor(R.color.pankouzoushi_pankou));
		paint_pankou.setStrokeWidth(4);
		
		// 画笔的 实际折线颜色
		Paint paint_shiji = new Paint();
		paint_shiji.setAntiAlias(true);
		paint_shiji.setColor(getResources().getColor(R.color.pankouzoushi_shiji));
		paint_shiji.setStrokeWidth(4);
		
		// 画笔的 初盘线条颜色
		Paint paint_start = new Paint();
		paint_start.setAntiAlias(true);
		paint_start.setColor(getResources().getColor(R.color.pankouzoushi_chupan));
		paint_start.setStrokeWidth(4);
		
		
		
		// Runs on every draw, so a trendInfo passed to SetInfo takes effect at the next draw.
		initData();
		
		int i;
		
		// 画出 Y 轴虚线 和 值
		for( i = 0 ; i <= YCount ; i++ ){ 
			
			if( i != 0 ){
				canvas.drawLine(XPoint, YPoint - YScale*i, XPoint+XLength, YPoint - YScale*i, paint_xuxian);
			}
			
			if( i != YCount ){
				canvas.drawText(String.valueOf( YItem*i + trendInfo.pankou_min)  , XPoint-temp_12, YPoint - YScale*i + temp_3, paint_line);
			}
		}
 		
		// 画出初盘 线  
		float temp_i = (float) DoubleUtils.div((trendInfo.pankou_star-trendInfo.pankou_min),YItem);
		canvas.drawLine(XPoint, YPoint - YScale*temp_i, XPoint+XLength, YPoint - YScale*temp_i, paint_start);
		
 		
		// 画出 X 轴
 		canvas.drawLine(XPoint, YPoint, XPoint+XLength, YPoint, paint_line);
		// The tick at XScale*i and the label at (XCount-i)*XScale cover the same positions. Labels
		// therefore count down from left to right: with XCount 10 and XItem 2, the leftmost label
		// reads 20' and the rightmost 0'. This matches the reversed time mapping of the points.
		for( i = XCount ; i >= 0 ; i-- ){
	 		canvas.drawLine(XPoint+XScale*i, YPoint, XPoint+XScale*i, YPoint-temp_5, paint_line);
			
 			canvas.drawText(String.valueOf(String.valueOf(XItem*i))+"'", XPoint + (XCount-i)*XScale - temp_5, YPoint+temp_12, paint_line);
		}
		
		
// 画线		
		// 画出 盘口折线
 		Vector<TrendInfo_Sub> trendVec = trendInfo.trendVec_pankou;
		
		if(index_sanheyi == 2){
			for( i = 0 ; i < trendVec.size() ; i++ ){
				
				// The last entry has no successor, so a flat segment at its value is drawn from
				// its own x back to the left edge.
				if( i == trendVec.size()-1 ){
					TrendInfo_Sub model = trendVec.get(i);
					
					float sx = XPoint;
					float sy = YPoint - (float)((model.count-trendInfo.pankou_min)*YLength_item);
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model.time), 60)*XLength_item);
							
					float ey = YPoint - (float)((model.count-trendInfo.pankou_min)*YLength_item);
					
					canvas.drawLine(sx,sy,ex,ey, paint_pankou);
					
				}else{
					// Each other entry is joined to the next one in the vector. With XLength_item
					// 25, a time of 600 against x_max 20 maps to XPoint + (1200-600)/60*25 =
					// XPoint + 250.
					TrendInfo_Sub model_hou = trendVec.get(i);
					TrendInfo_Sub model_qian = trendVec.get(i+1);
					
					float sx = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_qian.time), 60)*XLength_item);
 					float sy = YPoint - (float)((model_qian.count-trendInfo.pankou_min)*YLength_item);
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_hou.time), 60)*XLength_item);
							
					float ey = YPoint - (float)((model_hou.count-trendInfo.pankou_min)*YLength_item);
						
					canvas.drawLine(sx,sy,ex,ey, paint_pankou);
				}
 			}
			
			// 画出 实际折线
			for( i = 0 ; i < trendVec.size() ; i++ ){
				
				if( i == trendVec.size()-1 ){
					TrendInfo_Sub model = trendVec.get(i);
					
					float sx = XPoint;
					// The real polyline uses the same x positions and y scale as the count
					// polyline, offset by the same pankou_min.
					float sy = YPoint - (model.real-trendInfo.pankou_min)*YLength_item;
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model.time), 60)*XLength_item);
							
					float ey = YPoint - (model.real-trendInfo.pankou_min)*YLength_item;
					
					canvas.drawLine(sx,sy,ex,ey, paint_shiji);
					
				}else{
					TrendInfo_Sub model_hou = trendVec.get(i);
					TrendInfo_Sub model_qian = trendVec.get(i+1);
					
					float sx = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_qian.time), 60)*XLength_item);
 					float sy = YPoint - (model_qian.real-trendInfo.pankou_min)*YLength_item;
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_hou.time), 60)*XLength_item);
							
					float ey = YPoint - (model_hou.real-trendInfo.pankou_min)*YLength_item;
						
					canvas.drawLine(sx,sy,ex,ey, paint_shiji);
				}
 			}
			
			
		}else if(index_sanheyi == 3){
			// Draws the same segments as the count polyline in mode 2, only in reverse index
			// order.
			for( i = trendVec.size()-1 ; i >= 0 ; i-- ){
				
				if( i == trendVec.size()-1 ){
					TrendInfo_Sub model = trendVec.get(i);
					
					float sx = XPoint;
					float sy = YPoint - (float)((model.count-trendInfo.pankou_min)*YLength_item);
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model.time), 60)*XLength_item);
							
					float ey = YPoint - (float)((model.count-trendInfo.pankou_min)*YLength_item);
					
					canvas.drawLine(sx,sy,ex,ey, paint_pankou);
					
				}else{
					TrendInfo_Sub model_hou = trendVec.get(i);
					TrendInfo_Sub model_qian = trendVec.get(i+1);
					
					float sx = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_qian.time), 60)*XLength_item);
 					float sy = YPoint - (float)((model_qian.count-trendInfo.pankou_min)*YLength_item);
							
					float ex = XPoint + (float)(DoubleUtils.div((trendInfo.x_max*60-model_hou.time), 60)*XLength_item);
							
					float ey = YPoint - (float)((model_hou.count-trendInfo.pankou_min)*YLength_item);
						
					canvas.drawLine(sx,sy,ex,ey, paint_pankou);
				}
			}
			
		}
		
	}
	
	
	private void initData(){
		
		// Worked example: pankou_min 170, pankou_max 200, x_max 20, XLength 500 and YLength 350.
		// These give Y_length 30, YItem ceil(30/6) = 5, XItem 2, XCount 10, YCount 30/5+1 = 7,
		// XScale 50, YScale 50, XLength_item 500/20 = 25 px per minute, and YLength_item 350/35 =
		// 10 px per value unit.
		int Y_length = trendInfo.pankou_max - trendInfo.pankou_min;
		
 		int X_length = trendInfo.x_max;
		
		
 		//Y轴 每个刻度代表的值，按6等分向上取整
		YItem = (int) Math.ceil(DoubleUtils.div(Y_length, 6));
 		
		
 		//X轴 每个刻度代表的分钟数
		if(trendInfo.x_max >= 18){
			XItem = 2;
		}else{
			XItem = 1;
		}
 		
 		
		// X轴 能放下多少XItem坐标
		XCount = (int) Math.ceil(DoubleUtils.div(X_length, XItem));
		
		// Y轴 能放下多少YItem坐标，再多留出一个刻度
 		YCount = (int) Math.ceil(DoubleUtils.div(Y_length, YItem)) + 1;
		
		// The tick spacings are truncated to whole pixels, while the per-unit lengths below stay
		// fractional; grid lines use the former and plotted points the latter.
		XScale = (int) DoubleUtils.div(XLength , XCount);
		YScale = (int) DoubleUtils.div(YLength ,YCount);
		
	    XLength_item = (float) DoubleUtils.div(XLength , (XCount*XItem));
		YLength_item = (float) DoubleUtils.div(YLength, (YCount*YItem));
		
	}
	
	
	
	

}
