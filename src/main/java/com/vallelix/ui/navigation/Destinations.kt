package com.vallelix.ui.navigation

import androidx.appcompat.app.AppCompatActivity

// The screens the news screen hands over to. They are not part of this program: each is only the
// registered target of an explicit intent, whose extras NavigationHelpers sets.

class FullScreenImageActivity : AppCompatActivity()

class VideoPlayerActivity : AppCompatActivity()

class ReactionsActivity : AppCompatActivity()

class NewsReadersActivity : AppCompatActivity()

class NewsAcknowledgersActivity : AppCompatActivity()

class RecipientsActivity : AppCompatActivity()

class CommentThreadActivity : AppCompatActivity()

class UserProfileActivity : AppCompatActivity()

class NewsListActivity : AppCompatActivity()
