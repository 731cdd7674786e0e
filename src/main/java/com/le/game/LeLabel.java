/*
 * Text widget made of an optional background Image and a Label wrapped in its own labelGroup. The
 * label is offset inside labelGroup so that the chosen anchor corner sits at labelGroup's origin.
 * labelGroup is then moved to the target point, so when the text changes, the anchor point stays
 * fixed. The stored align lets setText reapply this placement. Every text and colour method reads
 * label and labelGroup, which exist only when a LabelStyle was given.
 */
package com.le.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LeLabel extends Group
{
	/**
	 * 锁点。
	 * T顶部,H横向,B底部,L左,R右,V垂直
	 */
	public enum Align
	{
		 TL, TH, TR, HV, BH, BL, BR, LV, RV
	}
	Group labelGroup;
	TextureRegion background;
	Image backgroundImage;
	Label label;

	/**
	 * Anchor remembered across calls; it is replaced by the anchor-taking overloads and reused by
	 * setText(String).
	 */
	Align align=Align.BL;

	public LeLabel(String text,TextureRegion background,Label.LabelStyle labelStyle)
	{
		if(background!=null)
		{
			this.background=background;
			backgroundImage=new Image(background);
			addActor(backgroundImage);
			// Without a background the group size stays 0x0, so every zero-based anchor in
			// setTextAttribute resolves to (0,0).
			setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
		}
		if(labelStyle!=null)
		{
			label=new Label(text, labelStyle);
		}
		if(label!=null)
		{
			labelGroup=new Group();
			labelGroup.addActor(label);
			// labelGroup takes the text size only here. Later setText calls resize the label, not
			// this group, so the scale origin keeps the first text's centre.
			labelGroup.setSize(label.getPrefWidth(), label.getPrefHeight());
			addActor(labelGroup);
		}
	}
	public LeLabel(String text,Label.LabelStyle labelStyle)
	{
		this(text, null, labelStyle);
	}
	
	/**
	 * 设置文本位置
	 * @param x
	 * @param y
	 */
	public void setTextAttribute(float x,float y)
	{
		setTextAttribute(x, y, labelGroup.getScaleX(), align);
	}
	/**
	 * 将坐标对齐
	 * @param textAnchor
	 * @param zero   true：坐标以本类的锁点为基准；false：坐标以本类实际坐标位置为基准
	 */
	public void setTextAttribute(Align textAnchor,boolean zero)
	{
		// With zero false, the current labelGroup position is kept and only the anchor changes.
		float x=labelGroup.getX();
		float y=labelGroup.getY();
		if(zero)
		{
			switch (textAnchor) {
			case TL: x=0;y=getHeight(); break;
			case TH: x=getWidth()*0.5f; y=getHeight(); break;
			case TR: x=getWidth(); y=getHeight(); break;
			// Anchor points come from this group's size; with a 200x100 background, HV gives (100,
			// 50).
			case HV: x=getWidth()*0.5f; y=getHeight()*0.5f; break;
			case BH: x=getWidth()*0.5f; y=0; break;
			case BL: x=0; y=0; break;
			case BR: x=getWidth(); y=0; break;
			case LV: x=0; y=getHeight()*0.5f; break;
			case RV: x=getWidth(); y=getHeight()*0.5f; break;
			default: break;
			}
		}
		setTextAttribute(x, y, labelGroup.getScaleX(), textAnchor);
	}
	public void setTextAttribute(float x,float y,float textScale,Align textAnchor)
	{
		align=textAnchor;
		switch (textAnchor) {
		// Shifts the label so the chosen corner or edge midpoint lands at labelGroup's (0,0). For
		// an 80x20 text, TR places the label at (-80,-20).
		case TL: label.setPosition(0,-label.getPrefHeight()); break;
		case TH: label.setPosition(-label.getPrefWidth()*0.5f,-label.getPrefHeight()); break;
		case TR: label.setPosition(-label.getPrefWidth(),-label.getPrefHeight()); break;
		case HV: label.setPosition(-label.getPrefWidth()*0.5f,-label.getPrefHeight()*0.5f); break;
		case BH: label.setPosition(-label.getPrefWidth()*0.5f,0); break;
		case BL: label.setPosition(0,0); break;
		case BR: label.setPosition(-label.getPrefWidth(), 0); break;
		case LV: label.setPosition(0,-label.getPrefHeight()*0.5f); break;
		case RV: label.setPosition(-label.getPrefWidth(),-label.getPrefHeight()*0.5f); break;
		default: break;
		}
		// Scaling pivots on labelGroup's centre, so a scaled label grows around the middle of the
		// first text's size rather than around the anchor.
		labelGroup.setOrigin(labelGroup.getWidth()*0.5f, labelGroup.getHeight()*0.5f);
		labelGroup.setScale(textScale);
		labelGroup.setPosition(x, y);
	}
	
	public void setText(String newText, Align textAnchor)
	{
		align=textAnchor;
		setText(newText);
	}
	
	public void setText(String newText)
	{
		label.setText(newText);
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		// Reapplies placement with the current position, scale and anchor so that a longer or
		// shorter text keeps its anchor point.
		setTextAttribute(labelGroup.getX(), labelGroup.getY(), labelGroup.getScaleX(), align);
	}
	
	public void setDrawable(TextureRegion newBackground)
	{
		background=newBackground;
		// Requires a background given at construction; backgroundImage is created only there.
		backgroundImage.setDrawable(new TextureRegionDrawable(newBackground));
		setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
	}
	
	@Override
	public void setColor(Color color)
	{
		// Colour is pushed to the group, the background if present, the label and labelGroup.
		super.setColor(color);
		// 无背景时 backgroundImage 为 null
		if(backgroundImage!=null)
		{
			backgroundImage.setColor(color);
		}
		label.setColor(color);
		labelGroup.setColor(color);
	}
}
