/*
 * Fills the detail layout from a DetailSection: header and subheader text, the detail image when
 * the section has images, contact buttons, one inflated row per text line and a map of the
 * section's locations. The owner calls applyDesign once after construction, passing the
 * ImageManager that DetailImage uses to load the picture.
 */
package com.synoro.infoapp.framework.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.synoro.infoapp.framework.design.TextViewDesign;
import com.synoro.infoapp.framework.image.ImageManager;
import com.synoro.infoapp.framework.map.MapDesign;
import com.synoro.infoapp2.databinding.ActivityDetailTextLineBinding;
import com.synoro.infoapp2.databinding.DetailViewBinding;

class DetailDesign
{
    private final DetailViewBinding _binding;
    private final LayoutInflater _inflater;
    private final DetailSection _section;
    private final TextViewDesign textViewDesign = new TextViewDesign();

    DetailDesign(final DetailSection section, final DetailViewBinding binding,
                 final LayoutInflater inflater)
    {
        _binding = binding;
        _inflater = inflater;
        _section = section;
    }

    void applyDesign(ImageManager imageManager)
    {
        textViewDesign.setupView(_binding.detailTitle, _section.getHeader());
        textViewDesign.setupView(_binding.detailSubtitle, _section.getSubheader());

        // Without images the image view and its container are left as the layout defines them.
        if (_section.hasImages()) {
            new DetailImage(_binding.detailImage, _binding.detailImageContainer)
                    .setUpImage(_section, imageManager);
        }
        setUpContact();
        setupText();
        setupMap();
    }

    private void setUpContact()
    {
        new ContactButtonCreator(_section, _binding.detailButtons, _inflater).create();
    }

    private void setupMap()
    {
        new MapDesign(_section.getMapLocations()).setupMap(_binding.mapLayout);
    }

    private void setupText()
    {
        final ViewGroup detailTexts = _binding.detailTexts;
        for (final TextLine nextTextLine : _section.getTextLines())
        {
            // Inflated with the container as parent so its layout params resolve, but not
            // attached; the explicit addView below attaches it, keeping rows in TextLine order.
            final ActivityDetailTextLineBinding nextBinding =
                    ActivityDetailTextLineBinding.inflate(_inflater, detailTexts, false);
            textViewDesign.setupView(nextBinding.label, nextTextLine.label);
            textViewDesign.setupView(nextBinding.text, nextTextLine.text);
            detailTexts.addView(nextBinding.textLine);
        }
    }
}
