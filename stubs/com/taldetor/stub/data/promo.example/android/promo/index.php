{
  "promo_apps_response": [
    {"title": "Reef Rescue", "description": "Save the reef.", "button_text": "Guide the fish home before the tide turns.",
     "package_name": "com.example.reefrescue", "link_url": "market://details?id=com.example.reefrescue",
     "image_url": "http://media.example/img/reefrescue.png", "app_url": "http://games.example/android/market/com.example.reefrescue/icon.png",
     "share_text": "http://media.example/img/reefrescue_screen.png"}
  ]
}
